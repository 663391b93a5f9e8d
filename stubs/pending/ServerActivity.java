/*
 * TEMPORARY stand-in so that the money area compiles before its area brings the real
 * src/main/java/com/velrevex/activity/ServerActivity.java into the build: delete this file then.
 */
package com.velrevex.activity;

public class ServerActivity extends BaseActivity {
}

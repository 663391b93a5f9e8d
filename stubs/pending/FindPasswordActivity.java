/*
 * TEMPORARY stand-in so that the base layer compiles before its area brings the real
 * src/main/java/com/velrevex/activity/FindPasswordActivity.java into the build: delete this file then.
 */
package com.velrevex.activity;

public class FindPasswordActivity extends BaseActivity {
}

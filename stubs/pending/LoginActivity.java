/*
 * TEMPORARY stand-in so that the calls area compiles before its area brings the real
 * src/main/java/com/velrevex/activity/LoginActivity.java into the build: delete this file then.
 */
package com.velrevex.activity;

public class LoginActivity extends BaseActivity {
}

/*
 * TEMPORARY stand-in so that SigninActivity compiles before its area brings the real
 * src/main/java/com/velrevex/activity/FeedbackActivity.java into the build: delete this file then.
 */
package com.velrevex.activity;

public class FeedbackActivity extends BaseActivity {
}

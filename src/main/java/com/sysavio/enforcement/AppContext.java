package com.sysavio.enforcement;

import android.app.Application;

/**
 * 全局应用程序类
 */
public class AppContext extends Application {
}

// Stand-in for the statistics service's client (a: resume, b: pause): nothing is sent.
package com.baidu.mobstat;

import android.content.Context;

public class f {
  public static void a(Context context) {}

  public static void b(Context context) {}
}

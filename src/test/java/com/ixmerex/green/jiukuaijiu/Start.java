/*
 * Walkthrough run as a test with JobsTest's helpers. open builds whatever activity an intent
 * names, by reflection, and passes it to show. show waits 1.5 s of wall-clock time while idling
 * the looper, then prints the text of every visible TextView, collected depth-first by texts.
 * start follows the splash to the tabs, opens each tab's screen, makes one first action and opens
 * the activity it starts.
 */
package com.ixmerex.green.jiukuaijiu;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (mvn -q test -Dtest=Start): does the device's and launcher's part, opens the splash,
 * follows it to the main tabs, opens each tab's screen and what its first tap leads to, and prints
 * the texts each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void start() throws Exception {
    JobsTest.connect(true);
    Activity splash = open(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
    // The splash must finish before its started intent is read.
    JobsTest.waitFor(splash::isFinishing);
    System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    TabHost host = ((TabActivity) open(shadowOf(splash).getNextStartedActivity())).getTabHost();
    // 4 matches the number of tabs TabMainActivity adds.
    for (int i = 0; i < 4; i++) {
      host.setCurrentTab(i);
      System.out.println("tab " + shadowOf(shadowOf(host).getCurrentTabSpec()).getIndicatorLabel() + ":");
      // Each tab's content is opened as a standalone activity from its intent, not inside the
      // TabHost.
      Activity screen = open(shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent());
      if (screen instanceof ZhuYeActivity) {
        shadowOf(JobsTest.firstPage((ZhuYeActivity) screen)).performItemClick(0);
      } else if (screen instanceof ZheKouActivity) {
        shadowOf((ListView) screen.findViewById(R.id.list)).performItemClick(0);
      } else if (screen instanceof GuangYiGuangActivity) {
        ((EditText) screen.findViewById(R.id.search_edit)).setText("保暖");
        // Prints the search screen once, with its suggestions, before the search runs.
        show(screen);
        ((EditText) screen.findViewById(R.id.search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
      } else {
        screen.findViewById(R.id.tile0).performClick();
      }
      // Every branch must start an activity, since open reads the intent's component.
      open(shadowOf(screen).getNextStartedActivity());
    }
  }

  static Activity open(Intent intent) throws Exception {
    // asSubclass throws at once if the named class is not an Activity.
    Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
        .asSubclass(Activity.class), intent).setup().get();
    return show(activity);
  }

  static Activity show(Activity activity) throws Exception {
    // waitFor's condition turns true only after 1.5 s, so background tasks and the server get that
    // long to answer.
    long until = System.currentTimeMillis() + 1500;
    JobsTest.waitFor(() -> System.currentTimeMillis() > until);
    System.out.println("  " + activity.getLocalClassName() + ":" + texts(activity.getWindow().getDecorView()));
    return activity;
  }

  static String texts(View view) {
    // Only TextViews that are shown count; buttons and edit texts are TextViews too, so their text
    // prints as well.
    String texts = view instanceof TextView && view.isShown() ? " [" + ((TextView) view).getText() + "]" : "";
    // Children are visited in order, so the output follows the view tree depth-first.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      texts += texts(((ViewGroup) view).getChildAt(i));
    }
    return texts;
  }
}

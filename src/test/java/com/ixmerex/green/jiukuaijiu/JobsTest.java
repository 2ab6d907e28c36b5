/*
 * Robolectric tests that drive the activities end to end against a local HTTP server from
 * shop.ShopServer, which the JVM reaches as its proxy. connect sets the proxy once and the shadow
 * connectivity state. waitFor polls a condition while idling the main looper so that AsyncTask
 * results get delivered, and titles and firstPage read what lists show. Each test builds an
 * activity, waits for its tasks, then checks lists, started intents, dialogs and visibility.
 */
package com.ixmerex.green.jiukuaijiu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixmerex.rjiukuaijiu.util.TabTitles;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** One test a job, through the activities as the app joins them, against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
  /**
   * Expected prefix of every search-result URL; the tests append the URL-encoded query.
   */
  static final String SEARCH = "http://cloud.shop.example/searchtb/search.php?app_id=YOUR_APP_ID&sche=fen_nine_anzhong&app_channel=Android&q=";

  @Before
  public void setUp() throws Exception {
    // Every test starts online; offline tests call connect(false) themselves.
    connect(true);
  }

  /** The device's part: the shop stand-in as HTTP proxy, and a connected network or none. */
  static void connect(boolean network) throws Exception {
    // The property check starts the server only once per JVM, so later calls reuse it.
    if (System.getProperty("http.proxyPort") == null) {
      // java.net.URL connections honour these standard properties, so NetUtils.getString reaches
      // the local server.
      System.setProperty("http.proxyPort", String.valueOf(shop.ShopServer.start()));
      System.setProperty("http.proxyHost", "127.0.0.1");
    }
    // A null active network makes NetUtils.isNetworkAvailable return false.
    shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
        .setActiveNetworkInfo(network ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
  }

  /** Runs the main looper until done holds, while background tasks and the stand-in answer. */
  static void waitFor(BooleanSupplier done) throws InterruptedException {
    // Gives up after 250 rounds of 20 ms, about 5 s, without failing; the assertions that follow
    // report the problem.
    for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      // Idling runs the onPostExecute callbacks that background tasks posted.
      shadowOf(getMainLooper()).idle();
    }
  }

  static List<Object> titles(ListView list) {
    List<Object> titles = new ArrayList<Object>();
    // A list with no adapter yet gives an empty result instead of throwing.
    for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
      Object item = list.getAdapter().getItem(i);
      // SimpleAdapter rows are maps, so their "title" is taken; ArrayAdapter rows are the strings
      // themselves.
      titles.add(item instanceof Map ? ((Map<?, ?>) item).get("title") : item);
    }
    return titles;
  }

  static ListView firstPage(ZhuYeActivity home) {
    // FragmentPagerAdapter tags its fragments with the pager id and position, so this finds page
    // 0; the list is taken as the first child of the fragment's view.
    View page = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0").getView();
    return (ListView) ((ViewGroup) page).getChildAt(0);
  }

  @Test
  public void splashWithNetworkOpensMainTabs() throws Exception {
    // setup() takes the activity through create, start, resume and visible.
    WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    // Advances main-looper time by 1.5 s so that work the splash posted with a delay gets to run.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
    assertEquals("网络已经打开", ShadowToast.getTextOfLatestToast());
    waitFor(splash::isFinishing);
    // getNextStartedActivity pops the oldest recorded intent, so this checks the first activity
    // started.
    assertEquals(TabMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void splashWithoutNetworkAsksForSettings() throws Exception {
    // Must come before the build, so the splash's check finds no network.
    connect(false);
    WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("没有可用的网络", shadowOf(dialog).getTitle());
    // The positive button should open wireless settings and leave the splash open; the neutral one
    // should finish it.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(getMainLooper()).idle();
    assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(splash).getNextStartedActivity().getAction());
    assertFalse(splash.isFinishing());
    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    shadowOf(getMainLooper()).idle();
    assertTrue(splash.isFinishing());
  }

  @Test
  public void mainTabsHoldTheFourScreens() {
    TabHost host = Robolectric.buildActivity(TabMainActivity.class).setup().get().getTabHost();
    // Must follow the addTab order in TabMainActivity.
    Class<?>[] screens = { ZhuYeActivity.class, ZheKouActivity.class, GuangYiGuangActivity.class, FaXianActicity.class };
    for (int i = 0; i < screens.length; i++) {
      host.setCurrentTab(i);
      // Checks each tab's content intent, not a launched activity.
      assertEquals(screens[i].getName(), shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent().getComponent().getClassName());
    }
  }

  @Test
  public void homeListsTheGoodsOfEachCategoryAndType() throws Exception {
    ZhuYeActivity home = Robolectric.buildActivity(ZhuYeActivity.class).setup().get();
    // The strip's first child is its tab container, whose children are the titles.
    ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(0);
    for (int i = 0; i < TabTitles.TITLES.length; i++) {
      assertEquals(TabTitles.TITLES[i], ((TextView) tabs.getChildAt(i)).getText());
    }
    // Waits for page 0, which shows category 0 of the default page type.
    waitFor(() -> !titles(firstPage(home)).isEmpty());
    assertEquals(List.of("加厚羽绒服", "珊瑚绒毯子"), titles(firstPage(home)));
    // After this tap the first page is expected to reload with the one good of the other type.
    home.findViewById(R.id.radio_button1).performClick();
    waitFor(() -> titles(firstPage(home)).size() == 1);
    assertEquals(List.of("保暖毛衣"), titles(firstPage(home)));
    // Tapping the third title must select page 2 through the strip's child-index mapping.
    tabs.getChildAt(2).performClick();
    assertEquals(2, home.viewPager.getCurrentItem());
  }

  @Test
  public void discountsOpenTheirGoodsAndGoodsTheirPages() throws Exception {
    List<Runnable> load = new ArrayList<Runnable>();
    ShadowPausedAsyncTask.overrideExecutor(load::add); // to run the load here, the list not yet told
    ZheKouActivity zheKou = Robolectric.buildActivity(ZheKouActivity.class).setup().get();
    // Restores the default executor so that later AsyncTasks run normally.
    ShadowPausedAsyncTask.overrideExecutor(null);
    // Runs the captured task's background half on the test thread; its result reaches the list
    // only when the main looper is idled.
    load.get(0).run();
    ListView discounts = zheKou.findViewById(R.id.list);
    // The ListView's count and the adapter's must agree right after the background half has run,
    // before any result reaches the UI thread.
    assertEquals(discounts.getCount(), discounts.getAdapter().getCount());
    waitFor(() -> zheKou.loadingView.getVisibility() == View.GONE);
    assertEquals("居家好物", ((TextView) discounts.getAdapter().getView(1, null, discounts).findViewById(R.id.title)).getText());
    // Row 0 starts a logo load, and the same view is rebound to row 2 before that load can end.
    View row = discounts.getAdapter().getView(0, null, discounts);
    discounts.getAdapter().getView(2, row, discounts); // reused at once for the discount with no logo
    ImageView logo = row.findViewById(R.id.logo);
    // The wait runs its full 5 s here, giving row 0's logo time to arrive. The view must still
    // show no image, because it now shows the discount without a logo.
    waitFor(() -> logo.getDrawable() != null);
    assertNull(logo.getDrawable());
    // Tapping the second discount should open its goods list.
    shadowOf(discounts).performItemClick(1);

    Intent goodsIntent = shadowOf(zheKou).getNextStartedActivity();
    // Building from the captured intent passes its title and url extras to the goods screen.
    GuangYiGuangListActivity goods = Robolectric.buildActivity(GuangYiGuangListActivity.class, goodsIntent).setup().get();
    ListView list = goods.findViewById(R.id.list);
    waitFor(() -> list.getAdapter() != null);
    assertEquals("居家好物", ((TextView) goods.findViewById(R.id.title)).getText());
    assertEquals(List.of("收纳盒三件套", "珊瑚绒毯子"), titles(list));
    // The second good must open a page whose url and id both identify item 202.
    shadowOf(list).performItemClick(1);
    Intent page = shadowOf(goods).getNextStartedActivity();
    assertEquals("http://cloud.shop.example/item/202", page.getStringExtra("url"));
    assertEquals("202", page.getStringExtra("id"));
  }

  @Test
  public void discoverTilesOpenTheirEntriesOnceLoaded() throws Exception {
    // Offline, the discover list stays empty, so tapping a tile must start nothing.
    connect(false);
    FaXianActicity empty = Robolectric.buildActivity(FaXianActicity.class).setup().get();
    empty.findViewById(R.id.tile0).performClick();
    assertNull(shadowOf(empty).getNextStartedActivity());

    connect(true);
    FaXianActicity faXian = Robolectric.buildActivity(FaXianActicity.class).setup().get();
    // Three entries are expected, one for each tile.
    waitFor(() -> faXian.discoverItems.size() == 3);
    // Tile 1 must open entry 1, with that entry's url and title.
    faXian.findViewById(R.id.tile1).performClick();
    Intent page = shadowOf(faXian).getNextStartedActivity();
    assertEquals("http://cloud.shop.example/faxian/pinpai?app_id=YOUR_APP_ID&sche=fen_nine_anzhong", page.getStringExtra("url"));
    assertEquals("品牌", page.getStringExtra("title"));
  }

  @Test
  public void searchSuggestsAndOpensResults() throws Exception {
    GuangYiGuangActivity search = Robolectric.buildActivity(GuangYiGuangActivity.class).setup().get();
    EditText edit = search.findViewById(R.id.search_edit);
    // Typing starts the suggestion request for the new text.
    edit.setText("毛");
    waitFor(() -> !titles(search.suggestionPanel).isEmpty());
    assertEquals(List.of("羊毛", "毛衣"), titles(search.suggestionPanel));
    // The clear button shows while the field has text.
    assertEquals(View.VISIBLE, search.clearButton.getVisibility());
    shadowOf(search.suggestionPanel).performItemClick(1);
    // The tapped second suggestion is copied into the field and searched, and its encoded form
    // ends the URL.
    assertEquals(SEARCH + "%E6%AF%9B%E8%A1%A3", shadowOf(search).getNextStartedActivity().getStringExtra("url"));

    search.clearButton.performClick();
    // Clearing must hide both the panel and the button.
    assertEquals(View.GONE, search.suggestionPanel.getVisibility());
    assertEquals(View.GONE, search.clearButton.getVisibility());
    edit.setText("羊毛 围巾");
    // IME_ACTION_SEARCH reaches the editor action listener just as the keyboard's search key
    // would.
    edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    Intent results = shadowOf(search).getNextStartedActivity();
    // The query is form-encoded, so the space between the two words appears as '+'.
    assertEquals(SEARCH + "%E7%BE%8A%E6%AF%9B+%E5%9B%B4%E5%B7%BE", results.getStringExtra("url"));
    assertEquals("搜索结果", results.getStringExtra("title"));
    // Search results open with type 1, while goods lists open pages with type 0.
    assertEquals(1, results.getIntExtra("type", 0));
  }

  @Test
  public void pageShowsItsKeywordsAndSearchesThem() throws Exception {
    // The same extras a goods-list tap puts in, except that no type extra is set.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
        .putExtra("url", "http://cloud.shop.example/item/102").putExtra("title", "羊毛围巾").putExtra("id", "102");
    WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    assertEquals("http://cloud.shop.example/item/102", shadowOf(page.webView).getLastLoadedUrl());
    assertEquals("羊毛围巾", ((TextView) page.findViewById(R.id.title)).getText());
    assertEquals(View.VISIBLE, page.findViewById(R.id.bottom_operations).getVisibility());
    // MainKeyTask shows the notice only after it gets back a non-empty keyword list.
    waitFor(() -> page.noticeLayout.getVisibility() == View.VISIBLE);
    assertEquals("围巾 羊毛 女装", page.nameView.getText());
    // Tapping the notice must search the space-joined keywords.
    page.noticeLayout.performClick();
    assertEquals(SEARCH + "%E5%9B%B4%E5%B7%BE+%E7%BE%8A%E6%AF%9B+%E5%A5%B3%E8%A3%85",
        shadowOf(page).getNextStartedActivity().getStringExtra("url"));
    page.findViewById(R.id.cross).performClick();
    assertEquals(View.GONE, page.noticeLayout.getVisibility());

    // Calls the installed PageWebViewClient directly; the link must load in the same WebView.
    shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "http://cloud.shop.example/item/103");
    assertEquals("http://cloud.shop.example/item/103", shadowOf(page.webView).getLastLoadedUrl());
    // At progress 100 the bar must be hidden.
    shadowOf(page.webView).getWebChromeClient().onProgressChanged(page.webView, 100);
    assertEquals(View.GONE, page.progressBar.getVisibility());
    shadowOf(page.webView).setCanGoBack(true);
    // With history present, Back must go back in the WebView and not finish the activity.
    page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
    assertFalse(page.isFinishing());
  }
}

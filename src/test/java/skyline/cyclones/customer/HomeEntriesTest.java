/*
 * Checks the Home tab of MainActivity under Robolectric against the base class's test server: each
 * grid cell and shortcut starts its screen with the expected extras, gallery photos open the image
 * pager, and the invite entry needs a login before it shows a share dialog. start() returns only
 * once the first album title has loaded. Started screens are checked by popping the shadow's queue
 * of started intents, so each tap is followed by one opened() call in the same order.
 */
package skyline.cyclones.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import skyline.cyclones.customer.activity.BoutiqueGalleryActivity;
import skyline.cyclones.customer.activity.CartActivity;
import skyline.cyclones.customer.activity.FindForemanActivity;
import skyline.cyclones.customer.activity.ImagePagerActivity;
import skyline.cyclones.customer.activity.JoiningServiceActivity;
import skyline.cyclones.customer.activity.LoginActivity;
import skyline.cyclones.customer.activity.MainActivity;
import skyline.cyclones.customer.activity.OfficeFurnitureActivity;
import skyline.cyclones.customer.activity.OtherServiceActivity;
import skyline.cyclones.customer.activity.SearchActivity;
import skyline.cyclones.customer.activity.ShoppingmallActivity;
import skyline.cyclones.customer.widget.ShareGoodsDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The entries of the Home tab: grid, shortcuts, search, cart and call, gallery photos, invite by share. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest extends ServerSupport {

    private MainActivity start() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(new Condition() {
            public boolean holds() {
                // The album title appears only after the home data has loaded, so every test
                // starts from a filled screen.
                return "北欧风格客厅".equals(((TextView) activity.findViewById(R.id.bimg_title_tv)).getText().toString());
            }
        });
        return activity;
    }

    private static void tapGrid(Activity activity, int position) {
        GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        // The cell view is built through the grid's adapter and clicked through the grid; idling
        // the main looper then runs the click's work before the intent is checked.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Extras come as key/value pairs read two at a time; each failure message names the key that
     * differed.
     */
    private static Intent opened(Activity activity, Class<?> screen, Object... extras) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals((String) extras[i], extras[i + 1], intent.getExtras().get((String) extras[i]));
        }
        return intent;
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog is showing, so a stale, closed dialog is never returned.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void eachHomeEntryOpensItsScreen() throws Exception {
        MainActivity activity = start();

        tapGrid(activity, 0);
        opened(activity, ShoppingmallActivity.class);
        tapGrid(activity, 1);
        // Both foreman-style cells open the same screen and differ only in their title and mold
        // extras.
        opened(activity, FindForemanActivity.class, "title", "找工长", "mold", 101);
        tapGrid(activity, 2);
        opened(activity, FindForemanActivity.class, "title", "找设计师", "mold", 100);
        tapGrid(activity, 3);
        opened(activity, OtherServiceActivity.class, "id", 102);
        tapGrid(activity, 4);
        opened(activity, OtherServiceActivity.class, "id", 100);
        tapGrid(activity, 5);
        opened(activity, OtherServiceActivity.class, "id", 101);
        tapGrid(activity, 6);
        opened(activity, JoiningServiceActivity.class);
        tapGrid(activity, 7);
        opened(activity, OfficeFurnitureActivity.class);
        tapGrid(activity, 8);
        opened(activity, BoutiqueGalleryActivity.class);

        // The shortcut row opens the same screens with the same extras as grid cells 1 to 6.
        tap(activity.findViewById(R.id.find_gongzhang_rv));
        opened(activity, FindForemanActivity.class, "title", "找工长", "mold", 101);
        tap(activity.findViewById(R.id.find_sjs_rv));
        opened(activity, FindForemanActivity.class, "title", "找设计师", "mold", 100);
        tap(activity.findViewById(R.id.find_tbys_rv));
        opened(activity, OtherServiceActivity.class, "id", 102);
        tap(activity.findViewById(R.id.find_xfgt_rv));
        opened(activity, OtherServiceActivity.class, "id", 100);
        tap(activity.findViewById(R.id.find_gcbx_rv));
        opened(activity, OtherServiceActivity.class, "id", 101);
        tap(activity.findViewById(R.id.find_zzqy_rv));
        opened(activity, JoiningServiceActivity.class);

        tap(activity.findViewById(R.id.search_tv));
        opened(activity, SearchActivity.class);
        tap(activity.findViewById(R.id.cart_iv));
        opened(activity, CartActivity.class);
        tap(activity.findViewById(R.id.mark_iv));
        // The phone icon starts a dial intent for a tel: URI, not an activity in the app.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        // An empty queue shows that no tap above started more than one screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void galleryPhotosOpenInTheViewer() throws Exception {
        MainActivity home = start();
        tap(home.findViewById(R.id.home_bimg_rv));
        // The first photo opens the viewer at index 0; the pager holds two images and the title
        // shows position over count.
        Intent intent = opened(home, ImagePagerActivity.class, "image_index", 0);
        ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.image_pager)).getAdapter().getCount());
        assertEquals("1/2", viewer.getTitle().toString());

        tap(home.findViewById(R.id.more_img_tv));
        final BoutiqueGalleryActivity gallery = Robolectric.buildActivity(BoutiqueGalleryActivity.class,
                opened(home, BoutiqueGalleryActivity.class)).setup().get();
        final RecyclerView albums = (RecyclerView) gallery.findViewById(R.id.gallery_rv);
        waitUntil(new Condition() {
            public boolean holds() {
                return albums.getAdapter().getItemCount() == 3;
            }
        });
        String text = visibleText(albums);
        assertTrue(text, text.contains("北欧风格客厅") && text.contains("新中式卧室") && text.contains("现代简约厨房"));

        // Finds the laid-out album row holding the second title; if no such row is laid out,
        // second stays null and tap fails.
        View second = null;
        for (int i = 0; i < albums.getChildCount(); i++) {
            if (visibleText(albums.getChildAt(i)).contains("新中式卧室")) {
                second = albums.getChildAt(i).findViewById(R.id.boutique_iv);
            }
        }
        tap(second);
        viewer = Robolectric.buildActivity(ImagePagerActivity.class,
                opened(gallery, ImagePagerActivity.class, "image_index", 0)).setup().get();
        // That album has a single photo, so the title reads "1/1".
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.image_pager)).getAdapter().getCount());
        assertEquals("1/1", viewer.getTitle().toString());
    }

    @Test
    public void invitingPartnersNeedsLoginThenSharesTheInviteLink() throws Exception {
        MainActivity activity = start();
        // Logged out, cell 9 opens the login screen and no share dialog.
        tapGrid(activity, 9);
        opened(activity, LoginActivity.class);
        assertFalse(shownDialog() instanceof ShareGoodsDialog);

        // Once logged in, the same cell shows the share dialog instead.
        logIn();
        tapGrid(activity, 9);
        Dialog dialog = shownDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof ShareGoodsDialog);
        // Cancel closes the dialog without sharing, so no toast appears.
        tap(dialog.findViewById(R.id.cancel_tv));
        assertFalse(dialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());

        tapGrid(activity, 9);
        dialog = shownDialog();
        tap(dialog.findViewById(R.id.weixin_friends_tv));
        assertFalse(dialog.isShowing());
        // The share parameters sent last are read from the share library's platform to check the
        // title and the invite URL.
        Platform.ShareParams sent = ShareSDK.getPlatform(Wechat.NAME).getLastShareParams();
        assertFalse(sent.getTitle().isEmpty());
        assertEquals("http://www.shop.example/share/oCYC13800138000", sent.getUrl());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}

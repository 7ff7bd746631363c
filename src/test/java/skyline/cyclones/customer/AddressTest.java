/*
 * Covers the address book reached from the My tab: the list with its default and delete actions,
 * handing a picked row back, and the add and edit forms with their local checks and server
 * refusals. openFromMyTab logs in, follows the real intent to the list and waits for the two
 * seeded rows. Rows are then found with all(), which walks the visible view tree in layout order,
 * so position n is the n-th shown row. The session's default address and Constants.address are the
 * shared state the tests read, and the server is stopped after each test because every test
 * changes the seeded addresses.
 */
package skyline.cyclones.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import skyline.cyclones.customer.activity.AddAddressActivity;
import skyline.cyclones.customer.activity.EditAddressActivity;
import skyline.cyclones.customer.activity.LoginActivity;
import skyline.cyclones.customer.activity.MainActivity;
import skyline.cyclones.customer.activity.PlaceManageActivity;
import skyline.cyclones.customer.common.Constants;
import skyline.cyclones.customer.common.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Addresses: the list from the My tab with default and delete, adding and editing. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends ServerSupport {

    /** Every test changes the seeded addresses, so each one gets a freshly seeded server. */
    @After
    public void reseed() {
        // Each test adds, edits, deletes or re-defaults an address, so the server is stopped after
        // each one.
        stopServer();
    }

    private PlaceManageActivity openFromMyTab() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_my);
        // Switching tabs commits a fragment change, so the looper must idle before address_tv can
        // be found.
        shadowOf(main.getMainLooper()).idle();
        main.findViewById(R.id.address_tv).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // This checks that the My tab entry really opens the list, before building it from that
        // same intent.
        assertEquals(PlaceManageActivity.class.getName(), next.getComponent().getClassName());
        final PlaceManageActivity list = Robolectric.buildActivity(PlaceManageActivity.class, next).setup().get();
        // The seeded account has two addresses; waiting for both rows means the list has loaded
        // from the server.
        waitForRows(list, 2);
        return list;
    }

    private static void waitForRows(final Activity list, final int count) throws Exception {
        waitUntil(new Condition() {
            public boolean holds() {
                // The count is taken from visible name_tv views, so hidden or recycled rows do not
                // count.
                return all(list.findViewById(R.id.address_list), R.id.name_tv).size() == count;
            }
        });
    }

    private static String names(Activity list) {
        StringBuilder out = new StringBuilder();
        for (View name : all(list.findViewById(R.id.address_list), R.id.name_tv)) {
            out.append(((TextView) name).getText()).append(' ');
        }
        // Joins the visible names with single spaces and trims the trailing one. Two rows give
        // "王建国 李秀英", and no rows give "".
        return out.toString().trim();
    }

    private static View row(Activity list, int id, int position) {
        // Position is the index among the visible views with this id, which matches the row index
        // only while each row shows exactly one such view.
        return all(list.findViewById(R.id.address_list), id).get(position);
    }

    /** The shown views with this id below root, in layout order (one per list row). */
    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<View>();
        // A view that is not VISIBLE is skipped together with its whole subtree, and so is the
        // root itself.
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Depth-first, children in index order, so results follow layout order. For a list
            // with two rows each holding a name_tv, the result is those two views, first row
            // first.
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(all(group.getChildAt(i), id));
            }
        }
        return out;
    }

    /** Opens the area picker from the field and keeps its first province, city and district. */
    static void pickFirstArea(View field) throws Exception {
        field.performClick();
        waitUntil(new Condition() {
            public boolean holds() {
                Dialog d = ShadowDialog.getLatestDialog();
                // The picker shows as a dialog, so the wait ends only once the newest dialog is
                // showing and contains the province wheel. Pressing finish early would hit no
                // dialog.
                return d != null && d.isShowing() && d.findViewById(R.id.wheel_province) != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.finish).performClick();
    }

    @Test
    public void myTabListsAddressesDefaultFirstAndSetsAnotherDefault() throws Exception {
        PlaceManageActivity list = openFromMyTab();
        assertEquals("地址管理", list.getTitle().toString());
        assertEquals("王建国 李秀英", names(list));
        assertEquals("默认地址", ((TextView) row(list, R.id.defalt_address, 0)).getText().toString());
        assertEquals("设为默认", ((TextView) row(list, R.id.defalt_address, 1)).getText().toString());
        // The session's stored default is the first row, the one labelled as default.
        assertEquals("王建国", Session.getInstance().getDefaultAddress().getContact());

        row(list, R.id.defalt_address, 1).performClick();
        // Setting a default is a server call, so the test waits until the session's stored default
        // has changed.
        waitUntil(new Condition() {
            public boolean holds() {
                return "李秀英".equals(Session.getInstance().getDefaultAddress().getContact());
            }
        });
        // The new default moves to the top of the list.
        assertEquals("李秀英 王建国", names(list));
        assertEquals("430000,430100,430103", Session.getInstance().getDefaultAddress().getCityId());
    }

    @Test
    public void addressEntryAsksForLoginFirst() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_my);
        shadowOf(main.getMainLooper()).idle();
        main.findViewById(R.id.address_tv).performClick();
        // Without a session, the address entry opens login instead of the list.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Only the login screen was started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void deleteReloadsAndTheStoredDefaultFollowsTheFirstRow() throws Exception {
        PlaceManageActivity list = openFromMyTab();
        row(list, R.id.del_tx, 0).performClick();
        // The first delete removes the default row; the remaining row becomes the default both on
        // screen and in the session.
        waitForRows(list, 1);
        assertEquals("李秀英", names(list));
        assertEquals("默认地址", ((TextView) row(list, R.id.defalt_address, 0)).getText().toString());
        assertEquals("李秀英", Session.getInstance().getDefaultAddress().getContact());

        row(list, R.id.del_tx, 0).performClick();
        waitForRows(list, 0);
        // Deleting the last row leaves the session's default as it was, since no first row remains
        // to take over.
        assertEquals("李秀英", Session.getInstance().getDefaultAddress().getContact());
    }

    @Test
    public void rowTapHandsThePickBack() throws Exception {
        PlaceManageActivity list = openFromMyTab();
        row(list, R.id.address_layout, 1).performClick();
        // Tapping a row body closes the list with RESULT_OK and leaves the picked address in
        // Constants.address.
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("李秀英", Constants.address.getContact());
    }

    @Test
    public void addAddressFromTheListShowsItThere() throws Exception {
        PlaceManageActivity list = openFromMyTab();
        list.findViewById(R.id.add_address).performClick();
        Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(AddAddressActivity.class.getName(), next.getComponent().getClassName());
        final AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, next).setup().get();
        // The add form prefills the contact phone with the logged-in mobile.
        assertEquals("13800138000", text(add, R.id.link_phone));

        type(add, R.id.link_man, "张伟");
        pickFirstArea(add.findViewById(R.id.city));
        // Accepting the picker's first choices fills the field with province, city and district
        // joined by commas.
        assertEquals("北京市,北京市,东城区", text(add, R.id.city));
        type(add, R.id.address, "东直门南大街5号");
        add.findViewById(R.id.save_address).performClick();
        waitUntil(new Condition() {
            public boolean holds() {
                return add.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Handing RESULT_OK back to the list makes it reload, and the new address appears last.
        shadowOf(list).receiveResult(next, Activity.RESULT_OK, null);
        waitForRows(list, 3);
        assertEquals("王建国 李秀英 张伟", names(list));
        String shown = visibleText(list.findViewById(R.id.address_list));
        assertTrue(shown, shown.contains("东直门南大街5号"));
    }

    @Test
    public void editAddressFromItsRowShowsTheChange() throws Exception {
        PlaceManageActivity list = openFromMyTab();
        row(list, R.id.edit_tx, 1).performClick();
        Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(EditAddressActivity.class.getName(), next.getComponent().getClassName());
        final EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, next).setup().get();
        assertEquals("李秀英", text(edit, R.id.link_man));
        assertEquals("13800138001", text(edit, R.id.link_phone));
        assertEquals("湖南省,长沙市,天心区", text(edit, R.id.city));
        // The edit form is filled from the row it was opened from, here the second seeded address.
        assertEquals("书院路156号", text(edit, R.id.address));

        type(edit, R.id.link_man, "李秀兰");
        edit.findViewById(R.id.save_address).performClick();
        waitForToast("修改成功");
        // The form finishes right after the success toast, so no extra wait is needed.
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        shadowOf(list).receiveResult(next, Activity.RESULT_OK, null);
        // The reload after the result is asynchronous, so the test waits until the new name is
        // shown.
        waitUntil(new Condition() {
            public boolean holds() {
                return visibleText(list.findViewById(R.id.address_list)).contains("李秀兰");
            }
        });
        assertEquals("王建国 李秀兰", names(list));
    }

    @Test
    public void addChecksFieldsInOrderThenPhoneLength() throws Exception {
        logIn();
        final AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        View save = add.findViewById(R.id.save_address);
        // The phone is cleared first because the add form prefills it. Without this, the "phone
        // empty" check could not be reached.
        type(add, R.id.link_phone, "");
        save.performClick();
        assertEquals("联系人不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.link_man, "张伟");
        save.performClick();
        assertEquals("联系电话不能为空", ShadowToast.getTextOfLatestToast());
        // "12345" gets past the empty check but is refused by the length check, which runs only
        // after every field is filled.
        type(add, R.id.link_phone, "12345");
        save.performClick();
        assertEquals("所在地不能为空", ShadowToast.getTextOfLatestToast());
        pickFirstArea(add.findViewById(R.id.city));
        save.performClick();
        assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.address, "东直门南大街5号");
        save.performClick();
        assertEquals("请填写正确的联系电话", ShadowToast.getTextOfLatestToast());
        // Letting pending work settle shows that the refusal did not lead to a save that closes
        // the form.
        settle();
        assertFalse(add.isFinishing());

        // Six digits pass the phone check, where five were refused, and the save completes.
        type(add, R.id.link_phone, "123456");
        save.performClick();
        waitUntil(new Condition() {
            public boolean holds() {
                return add.isFinishing();
            }
        });
    }

    @Test
    public void editChecksFieldsAndPhoneLength() throws Exception {
        PlaceManageActivity list = openFromMyTab();
        row(list, R.id.edit_tx, 0).performClick();
        Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, next).setup().get();
        View save = edit.findViewById(R.id.save_address);
        // The edit form is prefilled, so emptying one field is enough to hit its own check.
        type(edit, R.id.address, "");
        save.performClick();
        assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.address, "麓山南路32号");
        type(edit, R.id.link_phone, "12345");
        save.performClick();
        assertEquals("请填写正确的联系电话", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(edit.isFinishing());
    }

    @Test
    public void refusedSaveShowsTheServerMessageAndStays() throws Exception {
        logIn();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // Two spaces are not empty, so the local check lets them through and the server's refusal
        // is shown instead.
        type(add, R.id.link_man, "  ");
        pickFirstArea(add.findViewById(R.id.city));
        type(add, R.id.address, "东直门南大街5号");
        add.findViewById(R.id.save_address).performClick();
        waitForToast("请填写联系人");
        // After a server refusal, the form stays open for correction.
        assertFalse(add.isFinishing());
    }
}

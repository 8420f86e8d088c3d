/*
 * Each test starts the anchor's room with a LIVE_ID extra and waits until the binding holds a live
 * detail from the stub server. It then flushes pending bindings before reading views. Live 1 has a
 * price, tags, an album and related lives, while live 2 is free and has no room. Views the binding
 * keeps private are read by field name through reflection. The rule's before and after calls
 * switch the server off and on within one test.
 */
package com.jalvevel.healthbaba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvevel.healthbaba.binding.FragmentAnchorPerspectiveVideoBinding;
import com.jalvevel.healthbaba.mainmenu.live.LiveRoomAnchorPerspectiveActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The anchor's live room, opened as the chat's live bubble opens it, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomAnchorPerspectiveActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private LiveRoomAnchorPerspectiveActivity activity;
    private FragmentAnchorPerspectiveVideoBinding binding;

    /**
     * Runs the activity through setup() with the live id extra and keeps its data binding; the
     * load may still be in flight on return.
     */
    private void start(long liveId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomAnchorPerspectiveActivity.class)
                .putExtra(LiveRoomAnchorPerspectiveActivity.LIVE_ID, liveId);
        activity = Robolectric.buildActivity(LiveRoomAnchorPerspectiveActivity.class, intent).setup().get();
        binding = activity.getBinding();
    }

    /**
     * Waits until the server's answer is set on the binding, then executePendingBindings applies
     * it to the views at once, since binding updates are otherwise deferred.
     */
    private void open(long liveId) throws Exception {
        start(liveId);
        StubServerRule.await(() -> binding.getLiveDetail() != null);
        binding.executePendingBindings();
    }

    /** A view the binding keeps private. */
    private View view(String name) {
        // The field is looked up by name at run time, so renaming a view id breaks these lookups
        // when the test runs, not when it compiles.
        return ReflectionHelpers.getField(binding, name);
    }

    private String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    /**
     * Polls until the latest toast shows the given string resource, for answers that arrive
     * asynchronously.
     */
    private void awaitToast(int resId) throws Exception {
        StubServerRule.await(() -> activity.getString(resId).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bindsLiveFromServer() throws Exception {
        open(1);
        // Live 1's name and price as the stub server gives them.
        assertEquals("春季养生讲座", text("liveNameTv"));
        assertEquals("￥19.9", text("priceTv"));
        assertEquals("1234", binding.listenerCountTv.getText().toString());
        // Counts of 10,000 or more appear in 万 with one decimal, as CountFormatter.format gives:
        // 12000 shows as 1.2万, while 1234 stays as it is.
        assertEquals("1.2万", binding.rewardCountTv.getText().toString());
        assertEquals("养生", text("tagZeroTv"));
        assertEquals("中医", text("tagOneTv"));
        // Live 1 has two tags, so the third tag view is GONE.
        assertEquals(View.GONE, view("tagTwoTv").getVisibility());
        assertEquals("四季养生", text("albumNameTv"));
        assertEquals(View.VISIBLE, view("albumLayout").getVisibility());
        assertEquals(View.VISIBLE, binding.relatedLivesRv.getVisibility());
        assertEquals(View.VISIBLE, binding.moreTv.getVisibility());
        assertEquals(View.VISIBLE, binding.favouriteBtn.getVisibility());
        // A priced live keeps its buy layout clickable.
        assertTrue(view("buyLayout").isClickable());
    }

    @Test
    public void freeLiveWithoutRoomHidesRoomViews() throws Exception {
        open(2);
        // A free live shows free_txt instead of a price, hides the album, more, bottom bar and
        // favourite views, and makes buy and share not clickable.
        assertEquals(activity.getString(R.string.free_txt), text("priceTv"));
        assertEquals(View.GONE, view("albumLayout").getVisibility());
        assertEquals(View.GONE, binding.moreTv.getVisibility());
        assertEquals(View.GONE, view("bottomBarLayout").getVisibility());
        assertEquals(View.GONE, binding.favouriteBtn.getVisibility());
        assertFalse(view("buyLayout").isClickable());
        assertFalse(binding.shareLayout.isClickable());
    }

    @Test
    public void followClickChangesFollowButtonAndRefusalShowsServerMessage() throws Exception {
        open(1);
        // Before following, the button shows follow_txt; once the server sets focus status 1, it
        // shows followed_txt and is disabled.
        assertEquals(activity.getString(R.string.follow_txt), binding.followButton.getText().toString());
        binding.followButton.performClick();
        StubServerRule.await(() -> binding.getLiveDetail().getFocusStatus() == 1);
        binding.executePendingBindings();
        assertEquals(activity.getString(R.string.followed_txt), binding.followButton.getText().toString());
        assertFalse(binding.followButton.isEnabled());

        // The second follow request is refused, and the server's message text is shown as the
        // toast.
        binding.followButton.performClick();
        StubServerRule.await(() -> "already followed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptySendIsRefusedAndTextIsSent() throws Exception {
        open(1);
        // An empty input is refused with the send_empty_hint toast.
        view("sendBtn").performClick();
        assertEquals(activity.getString(R.string.send_empty_hint), ShadowToast.getTextOfLatestToast());

        ((TextView) view("inputEt")).setText("讲得好");
        view("sendBtn").performClick();
        // A successful send clears the input, and a toast count of 1 shows it added no toast
        // beyond the empty-input one.
        StubServerRule.await(() -> text("inputEt").isEmpty());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void buyAnswersUnpaid() throws Exception {
        open(1);
        // For live 1 the stub server answers the buy request as unpaid, which shows
        // buy_unpaid_txt.
        view("buyLayout").performClick();
        awaitToast(R.string.buy_unpaid_txt);
    }

    @Test
    public void failedLoadShowsFailureAndReloadLoadsAgain() throws Throwable {
        // Running the rule's after() early takes the stub server down, so the first load fails
        // with network_error_txt.
        server.after();
        start(1);
        // liveLayout is the failure page; it becomes visible while rootLayout is GONE.
        StubServerRule.await(() -> binding.liveLayout.getVisibility() == View.VISIBLE);
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.rootLayout.getVisibility());
        assertTrue(((TextView) binding.liveLayout.getChildAt(0)).getText().toString()
                .startsWith(activity.getString(R.string.network_error_txt)));
        // No liveDetail yet: its rules give GONE and the free price, and its clicks are skipped.
        assertEquals(View.GONE, view("focusTv").getVisibility());
        assertEquals(View.GONE, view("inputLayout").getVisibility());
        assertEquals(activity.getString(R.string.free_txt), text("priceTv"));
        view("sendBtn").performClick();
        assertNull(ShadowToast.getTextOfLatestToast());

        // Restarting the server and clicking the failure page reloads, and once the detail arrives
        // the failure page hides and rootLayout shows.
        server.before();
        binding.liveLayout.performClick();
        StubServerRule.await(() -> binding.getLiveDetail() != null);
        assertEquals(View.GONE, binding.liveLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.rootLayout.getVisibility());
    }

    @Test
    public void nullPresenterShowsViewsAndIgnoresClicks() throws Exception {
        open(2);
        // With a null presenter the binding's expressions fall back the other way: views stay
        // visible, the price is empty and clicks do nothing.
        binding.setPresenter(null);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.moreTv.getVisibility());
        assertEquals(View.VISIBLE, binding.favouriteBtn.getVisibility());
        assertEquals("", text("priceTv"));
        view("sendBtn").performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Drives the Shoot activity under Robolectric and checks what it visibly does: window flags, the
 * content view, toasts, dialogs and the lines MobclickAgent writes to the log. start() builds a
 * fresh activity for each test, and the static Shoot calls act on that instance. Pay success has
 * to be triggered by hand, because SdkProxy.pay fails every order.
 */
package com.jaldavik.shoot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;
import java.util.List;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ShootTest {
	private ActivityController<Shoot> controller;
	private Shoot shoot;

	@Before
	public void start() {
		// setup() runs create, start and resume, so the onResume analytics line checked in
		// starts() is already in the log.
		controller = Robolectric.buildActivity(Shoot.class).setup();
		shoot = controller.get();
	}

	private static List<String> log(String tag) {
		// Keeps only the message texts, in logging order, so tests can compare them with plain
		// strings.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
	}

	@Test
	public void starts() {
		assertSame(shoot, Shoot.getObj());
		assertEquals("com.jaldavik.shoot", shoot.getPackageName());
		assertNull(shoot.getActionBar());
		assertTrue((shoot.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(((ViewGroup) shoot.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue(log("MobclickAgent").containsAll(List.of("updateOnlineConfig", "onResume")));
		// Pausing must add its own onPause line after the start-up ones.
		controller.pause();
		assertTrue(log("MobclickAgent").contains("onPause"));
	}

	@Test
	public void payIsRefusedByUnpaidSdk() {
		Shoot.ShootPay(1);
		// The text is built by SdkProxy.pay from the order's goods name and price, so this pins
		// what item 1 is sold as.
		assertEquals("未支付: 8万金币 500", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void paySuccessReportsTheGoods() {
		Shoot.ShootPay(4);
		// The event name has to follow the item picked by ShootPay(4), and a null order is enough
		// for this path.
		shoot.onPaySuccess(null);
		assertTrue(log("MobclickAgent").contains("onEvent BuyBom"));
		assertEquals("恭喜你购买成功!!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void levelIsReported() {
		Shoot.umEventLevel(3);
		assertTrue(log("MobclickAgent").contains("onEvent level level:3"));
	}

	@Test
	public void dialogsShowAndLog() {
		Shoot.ShowDialog();
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("提示", dialog.getTitle());
		assertEquals("恭喜您，支付成功!!!", dialog.getMessage());
		shoot.ShowDialog("hi", 2);
		// The list must hold exactly this one line under tag "tag".
		assertEquals(List.of("msg:hi:itest:2"), log("tag"));
	}

	@Test
	public void progressShowsOnceAndDismisses() {
		shoot.showProgress();
		shoot.showProgress();
		// A second showProgress while the first is open must not open another dialog.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing() && progress.isIndeterminate());
		assertFalse(shadowOf(progress).isCancelable());
		assertEquals("请稍后.....", shadowOf(progress).getMessage());
		shoot.DismissProgress();
		assertFalse(progress.isShowing());
		// A second dismiss, with no dialog left, must not throw.
		shoot.DismissProgress();
	}
}

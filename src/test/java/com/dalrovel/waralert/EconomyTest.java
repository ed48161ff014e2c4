package com.dalrovel.waralert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrovel.waralert.activity.LoadingActivity;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.activity.dialog.BlackShipDialogActivity;
import com.dalrovel.waralert.activity.dialog.BuildingUpgradeActivity;
import com.dalrovel.waralert.activity.dialog.DockDialogActivity;
import com.dalrovel.waralert.activity.dialog.DockEquipUpgradeActivity;
import com.dalrovel.waralert.activity.dialog.DockEquipUseActivity;
import com.dalrovel.waralert.activity.dialog.PackageDialogActivity;
import com.dalrovel.waralert.activity.dialog.ProduceGoodsActiviy;
import com.dalrovel.waralert.activity.dialog.QuickConfirmActivity;
import com.dalrovel.waralert.activity.dialog.ShipDialogActivity;
import com.dalrovel.waralert.activity.dialog.StoreActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.scene.MainScene;
import com.dalrovel.waralert.view.BuyPropsRecommendView;
import com.dalrovel.waralert.view.DockEquipItemView;
import com.dalrovel.waralert.view.SimpleDialogView;
import com.dalrovel.waralert.view.ToggleIconView;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.utils.TargetSelector;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The store, black ship, ships, dock, package, produce and building-upgrade windows. */
public class EconomyTest extends GameTestBase {

	MainActivity main;

	@Before
	public void clearLists() {
		AppBase.missionList = AppBase.otherList = AppBase.mainList = AppBase.eventList = null;
		AppBase.itemsB = AppBase.itemsC = AppBase.itemsD = AppBase.itemsE = null;
		AppBase.troopsA = AppBase.troopsB = AppBase.troopsC = AppBase.troopsD = null;
		StoreActivity.isOpen = PackageDialogActivity.isOpen = false;
		ShipDialogActivity.isShowing = DockDialogActivity.isShowing = false;
		DockEquipUseActivity.isShowing = DockEquipUpgradeActivity.isShowing = false;
		ProduceGoodsActiviy.isShowing = QuickConfirmActivity.isShowing = BuildingUpgradeActivity.isShowing = false;
	}

	static void press(Activity a, int id) {
		assertTrue(a.findViewById(id).performClick());
	}

	static void tab(Activity a, int containerId, int index) {
		((ToggleIconView) a.findViewById(containerId).findViewById(index)).iconView.performClick();
	}

	static boolean shows(View v, Class<?> type) {
		if (type.isInstance(v)) {
			return true;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (shows(((ViewGroup) v).getChildAt(i), type)) {
					return true;
				}
			}
		}
		return false;
	}

	static boolean shows(Activity a, Class<?> type) {
		return shows(a.getWindow().getDecorView(), type);
	}

	static void toastIs(Activity a, int resId) {
		assertEquals(a.getString(resId), ShadowToast.getTextOfLatestToast());
	}

	// The store from the bottom bar, its equipment list loaded.
	StoreActivity store() {
		main = homePort();
		clickEngine("showStore");
		StoreActivity store = next(main, StoreActivity.class);
		waitFor(() -> AppBase.missionList != null);
		return store;
	}

	// The store from the bottom bar; the equipment list pages through and buying takes the gold.
	@Test
	public void storeBuysEquipmentAndPages() {
		StoreActivity store = store();
		assertEquals("Cannon", text(store, R.id.item_name));
		assertEquals("100", text(store, R.id.unit_price_text));
		press(store, R.id.button_next);
		assertEquals("Mortar", text(store, R.id.item_name));
		press(store, R.id.button_previous);
		assertEquals("Cannon", text(store, R.id.item_name));
		press(store, R.id.storeWindow_buyButton);
		waitFor(() -> AppBase.pushInfo.coinCount == 900);
		toastIs(store, R.string.dialog_success_buy);
	}

	// Store rules: props cost gems; short of gold the coin prop is offered and used; short of gold or gems nothing is bought; a level lock hides the buy button.
	@Test
	public void storeRefusesWhatThePlayerCannotPay() {
		StoreActivity store = store();
		AppBase.pushInfo.coinCount = 50;
		press(store, R.id.storeWindow_buyButton);
		waitFor(() -> shows(store, BuyPropsRecommendView.class));
		assertEquals(50, AppBase.pushInfo.coinCount);
		// the offered coin prop is bought and used at once
		press(store, R.id.dialog_btn_confirm);
		waitFor(() -> AppBase.pushInfo.coinCount == 150);

		store.onItemSelected(1);
		assertEquals(View.VISIBLE, store.findViewById(R.id.level_button).getVisibility());
		assertEquals(View.INVISIBLE, store.findViewById(R.id.storeWindow_buyButton).getVisibility());

		tab(store, R.id.tab_container, 2);
		waitFor(() -> AppBase.otherList != null);
		assertEquals("Prop", text(store, R.id.item_name));
		press(store, R.id.storeWindow_buyButton);
		waitFor(() -> AppBase.pushInfo.gemCount == 5);
		AppBase.pushInfo.gemCount = 4;
		press(store, R.id.storeWindow_buyButton);
		assertTrue(shows(store, SimpleDialogView.class));
		assertEquals(4, AppBase.pushInfo.gemCount);
	}

	// The black-market tab: only a VIP buys, and a failure answer (retValue < 0) is told.
	@Test
	public void storeBlackMarketNeedsVipAndReportsFailure() {
		answer("/store/blackeqp/list/", "{\"eqpList\": [" + BLACK_EQP.replace("%", "21") + ", " + BLACK_EQP.replace("%", "22") + "]}");
		StoreActivity store = store();
		tab(store, R.id.tab_container, 4);
		waitFor(() -> AppBase.eventList != null);
		store.onItemSelected(1);
		assertEquals("Black 22", text(store, R.id.item_name));
		press(store, R.id.storeWindow_buyButton);
		waitFor(() -> shows(store, BuyPropsRecommendView.class));

		AppBase.pushInfo.vipStatus = 1;
		answer("/store/blackeqp/buy/", "{\"retValue\": -1}");
		press(store, R.id.storeWindow_buyButton);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		toastIs(store, R.string.inadequate_level);
		assertTrue(asked().get(asked().size() - 1).startsWith("/store/blackeqp/buy/7/22/"));
	}

	// A VIP item of the black market, its id in place of %.
	static final String BLACK_EQP = "{\"id\": %, \"name\": \"Black %\", \"priceCount\": 10, \"priceType\": 1, \"leaseLevel\": 1, \"friendNeed\": 0,"
			+ " \"type\": 0, \"grade\": 1, \"hp\": 0, \"atk\": 5, \"def\": 0, \"crit\": 0, \"hit\": 0, \"iconId\": 0, \"vip\": true}";

	// The black ship market; only a VIP buys, and a failure answer is told.
	@Test
	public void blackShipSellsToVipOnly() {
		main = homePort();
		BlackShipDialogActivity ship = start(BlackShipDialogActivity.class);
		waitFor(() -> AppBase.eventList != null);
		assertEquals("Cannon", text(ship, R.id.event_name));
		press(ship, R.id.buy_button);
		waitFor(() -> shows(ship, BuyPropsRecommendView.class));

		AppBase.pushInfo.vipStatus = 1;
		press(ship, R.id.buy_button);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		toastIs(ship, R.string.discard_ok);
		answer("/store/blackeqp/buy/", "{\"retValue\": -1}");
		press(ship, R.id.buy_button);
		waitFor(() -> ship.getString(R.string.discard_item_error_msg).equals(ShadowToast.getTextOfLatestToast()));
	}

	// The ship list from the shipyard's menu; buying a ship takes its gold, short of gold or gems nothing is bought.
	@Test
	public void shipsAreBoughtWithGoldOrGems() {
		main = homePort();
		building(3, "showBoat");
		ShipDialogActivity ships = next(main, ShipDialogActivity.class);

		ships.onItemSelected(1);
		AppBase.pushInfo.coinCount = 50;
		press(ships, R.id.button_action);
		waitFor(() -> shows(ships, BuyPropsRecommendView.class));
		AppBase.pushInfo.coinCount = 600;
		press(ships, R.id.button_action);
		waitFor(() -> AppBase.pushInfo.coinCount == 500);

		ships.onItemSelected(2);
		press(ships, R.id.button_action);
		assertTrue(shows(ships, SimpleDialogView.class));
		assertEquals(10, AppBase.pushInfo.gemCount);
		ships.onItemSelected(1);
		assertEquals(View.VISIBLE, ships.findViewById(R.id.button_use).getVisibility());
	}

	// Opens a building's menu on the home port and clicks its item that calls method.
	void building(int building, String method) {
		clickEngine("clickBuilding", building);
		waitFor(() -> {
			Director.getInstance().tick(0.1f);
			return engineButton(Director.getInstance().getRunningScene(), method) != null;
		});
		clickEngine(method);
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
	}

	// The dock from the shipyard's menu, with its slot rows (tab 2: a shell in use, then a free slot).
	DockDialogActivity dock() {
		main = homePort();
		building(3, "showShipyard");
		DockDialogActivity dock = next(main, DockDialogActivity.class);
		waitFor(() -> shows(dock, DockEquipItemView.class));
		return dock;
	}

	static void pressRow(Activity a, int row, int id) {
		ViewGroup list = (ViewGroup) a.findViewById(R.id.pb_detail_panel);
		ViewGroup rows = (ViewGroup) list.getChildAt(0);
		assertTrue(rows.getChildAt(row).findViewById(id).performClick());
	}

	// The dock shows the fight values; a free slot is equipped and the shell in use replaced.
	@Test
	public void dockEquipsAndReplaces() {
		DockDialogActivity dock = dock();
		waitFor(() -> "10".equals(text(dock, R.id.tv_attack)));
		pressRow(dock, 1, R.id.view_dock_equip_item_use_button);
		DockEquipUseActivity use = opened(dock, DockEquipUseActivity.class);
		assertEquals(use.getString(R.string.btn_use), text(use, R.id.action_btn));
		press(use, R.id.action_btn);
		waitFor(() -> use.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(use).getResultCode());
		assertEquals(use.getString(R.string.result_used_equip, "Cannon"), ShadowToast.getTextOfLatestToast());

		pressRow(dock, 0, R.id.view_dock_equip_item_upgrade_button);
		DockEquipUseActivity replace = opened(dock, DockEquipUseActivity.class);
		assertEquals(use.getString(R.string.btn_replace), text(replace, R.id.action_btn));
		press(replace, R.id.action_btn);
		waitFor(() -> replace.isFinishing());
	}

	// Upgrade of equipment: not ready without the props, quick finish buys them with gems (not without),
	// then the upgrade's result answer is told.
	@Test
	public void dockEquipmentUpgradesAfterQuickFinish() {
		DockDialogActivity dock = dock();
		pressRow(dock, 0, R.id.view_dock_equip_item_equip_button);
		DockEquipUpgradeActivity upgrade = opened(dock, DockEquipUpgradeActivity.class);
		assertEquals("0/1", text(upgrade, R.id.equip_progress));
		assertEquals("Lv.1", text(upgrade, R.id.equip_level));
		// the rate prop is bought for its gems
		press(upgrade, R.id.rate_btn);
		press(upgrade, R.id.dialog_btn_confirm);
		press(upgrade, R.id.dialog_btn_confirm);
		waitFor(() -> AppBase.pushInfo.gemCount == 7);
		AppBase.pushInfo.gemCount = 10;
		press(upgrade, R.id.upgrade_btn);
		toastIs(upgrade, R.string.build_upgrade_less_props);

		AppBase.pushInfo.gemCount = 4;
		press(upgrade, R.id.quick_btn);
		assertTrue(shows(upgrade, SimpleDialogView.class));
		AppBase.pushInfo.gemCount = 10;
		press(upgrade, R.id.quick_btn);
		waitFor(() -> "1/1".equals(text(upgrade, R.id.equip_progress)));
		assertEquals(5, AppBase.pushInfo.gemCount);

		press(upgrade, R.id.upgrade_btn);
		waitFor(() -> "0/1".equals(text(upgrade, R.id.equip_progress)));
		assertEquals(upgrade.getString(R.string.tip_equip_upgrade_damage, "Cannon", "1"), ShadowToast.getTextOfLatestToast());
		press(upgrade, R.id.quick_btn);
		waitFor(() -> "1/1".equals(text(upgrade, R.id.equip_progress)));
		answer("/boat/eqp/upgrade/7/", "{\"upgradeResult\": 0, \"fightProperties\": {}, \"equipedArmors\": [], \"equipedSails\": [], \"equipedShells\": []}");
		press(upgrade, R.id.upgrade_btn);
		waitFor(() -> upgrade.getString(R.string.tip_equip_upgrade_success, "Cannon", "2").equals(ShadowToast.getTextOfLatestToast()));
	}

	// The package from the bottom bar; equipment is sold (VIP equipment dropped instead),
	// a prop is used, and a refusal answer (resultCode 1) is told.
	@Test
	public void packageSellsEquipmentAndUsesProps() {
		main = homePort();
		clickEngine("showPackage");
		PackageDialogActivity pack = next(main, PackageDialogActivity.class);
		waitFor(() -> AppBase.troopsA != null);
		press(pack, R.id.button_sell);
		waitFor(() -> AppBase.pushInfo.coinCount == 1010);
		assertEquals(pack.getString(R.string.sell_equipment, 10), ShadowToast.getTextOfLatestToast());
		press(pack, R.id.button_sell);
		waitFor(() -> ShadowToast.showedToast(pack.getString(R.string.drop_ok, "Cannon")));
		assertEquals(1010, AppBase.pushInfo.coinCount);

		tab(pack, R.id.packages_selection_controls, 3);
		waitFor(() -> AppBase.troopsC != null);
		answer("/pack/props/use/", "{\"resultCode\": 1}");
		press(pack, R.id.button_sell);
		waitFor(() -> pack.getString(R.string.usesystemprop).equals(ShadowToast.getTextOfLatestToast()));
		server.removeContext("/pack/props/use/");
		press(pack, R.id.button_sell);
		waitFor(() -> AppBase.pushInfo.foodCount == 200);
		assertTrue(ShadowToast.showedToast(pack.getString(R.string.use_ok, "Prop")));
	}

	// Goods produced in the first cellar from its menu take their gold; the quick finish
	// costs the configured gems for each started hour left (1 gem, 1.5 hours), not without them.
	@Test
	public void produceAndQuickFinish() {
		main = homePort();
		building(0, "produce");
		ProduceGoodsActiviy produce = next(main, ProduceGoodsActiviy.class);
		press(produce, R.id.produce_button);
		waitFor(() -> produce.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(produce).getResultCode());
		assertEquals(800, AppBase.pushInfo.coinCount);
		assertEquals(1, AppBase.stateA.produceStatus);

		building(0, "immediateDone");
		QuickConfirmActivity quick = next(main, QuickConfirmActivity.class);
		assertEquals("2", text(quick, R.id.button_ok));
		AppBase.pushInfo.gemCount = 1;
		press(quick, R.id.button_ok);
		assertTrue(shows(quick, SimpleDialogView.class));
		AppBase.pushInfo.gemCount = 10;
		press(quick, R.id.button_ok);
		waitFor(() -> quick.isFinishing());
		assertEquals(8, AppBase.pushInfo.gemCount);
		assertEquals(0, AppBase.stateA.playerProduce.produceRemainTime);
	}

	// Producing short of gold offers the coin prop; the server's errorCode 101 (gems) offers gems; nothing is taken.
	@Test
	public void produceRefusedWhenShort() {
		main = homePort();
		building(0, "produce");
		ProduceGoodsActiviy produce = next(main, ProduceGoodsActiviy.class);
		AppBase.pushInfo.coinCount = 100;
		press(produce, R.id.produce_button);
		waitFor(() -> shows(produce, BuyPropsRecommendView.class));
		AppBase.pushInfo.coinCount = 1000;
		answer("/build/produce/add/", GEMS_SHORT);
		press(produce, R.id.produce_button);
		waitFor(() -> shows(produce, SimpleDialogView.class));
		assertEquals(1000, AppBase.pushInfo.coinCount);
		assertEquals(0, AppBase.stateA.produceStatus);
	}

	// A building's answer with errorCode 101 (not enough gems).
	static final String GEMS_SHORT = "{\"errorCode\": 101, \"playerBuildingVO\": {\"id\": 1, \"buildId\": 1, "
			+ "\"level\": 1, \"buildType\": 0, \"status\": 0, \"produceStatus\": 0}}";

	// A cellar's upgrade window from its menu, with the upgrade data loaded.
	BuildingUpgradeActivity upgradeWindow(int cellar) {
		main = homePort();
		building(cellar, "upgrade");
		BuildingUpgradeActivity upgrade = next(main, BuildingUpgradeActivity.class);
		waitFor(() -> "1/3".equals(text(upgrade, R.id.level_b_count)));
		return upgrade;
	}

	// The second cellar's upgrade from its menu; the missing props are bought (speed-up), then the upgrade takes its gold.
	@Test
	public void buildingUpgradesAfterSpeedUp() {
		answer("/build/upgrade/7/", "{\"errorCode\": 0, \"playerBuildingVO\": {\"id\": 2, \"buildId\": 2, "
				+ "\"level\": 2, \"buildType\": 1, \"status\": 0, \"produceStatus\": 0}}");
		BuildingUpgradeActivity upgrade = upgradeWindow(1);
		press(upgrade, R.id.switch_speedup_btn);
		toastIs(upgrade, R.string.build_upgrade_less_props);
		press(upgrade, R.id.building_speed_up_btn1);
		waitFor(() -> "3/3".equals(text(upgrade, R.id.level_b_count)));
		assertEquals(980, AppBase.pushInfo.coinCount);
		press(upgrade, R.id.switch_speedup_btn);
		waitFor(() -> upgrade.isFinishing());
		assertEquals(880, AppBase.pushInfo.coinCount);
		assertEquals(2, AppBase.stateB.level);
		assertEquals(1, AppBase.stateA.level);
	}

	// Not enough gold for the props or the upgrade offers the coin prop; the server's errorCode is told the same way.
	@Test
	public void buildingUpgradeRefusedWithoutGold() {
		BuildingUpgradeActivity upgrade = upgradeWindow(0);
		AppBase.pushInfo.coinCount = 10;
		press(upgrade, R.id.building_speed_up_btn3);
		waitFor(() -> shows(upgrade, BuyPropsRecommendView.class));
		AppBase.pushInfo.coinCount = 50;
		press(upgrade, R.id.building_speed_up_btn3);
		waitFor(() -> AppBase.pushInfo.coinCount == 30);
		press(upgrade, R.id.switch_speedup_btn);
		assertEquals(30, AppBase.pushInfo.coinCount);
		AppBase.pushInfo.coinCount = 1000;
		answer("/build/upgrade/", GEMS_SHORT);
		press(upgrade, R.id.switch_speedup_btn);
		waitFor(() -> shows(upgrade, SimpleDialogView.class));
		assertEquals(1000, AppBase.pushInfo.coinCount);
		assertTrue(!upgrade.isFinishing());
	}

	// An owned ship (not in use) is changed to; with more seamen than it holds the change is refused.
	@Test
	public void shipIsChangedToAnOwnedOne() {
		main = homePort();
		building(3, "showBoat");
		ShipDialogActivity ships = next(main, ShipDialogActivity.class);
		ships.onItemSelected(3);
		assertEquals(ships.getString(R.string.btn_sell), text(ships, R.id.button_action));
		assertEquals(View.VISIBLE, ships.findViewById(R.id.button_use).getVisibility());
		AppBase.pushInfo.seamanCount = 60;
		press(ships, R.id.button_use);
		toastIs(ships, R.string.require_seaman);
		AppBase.pushInfo.seamanCount = 50;
		press(ships, R.id.button_use);
		waitFor(() -> AppBase.pushInfo.boat.id == 4);
		toastIs(ships, R.string.ship_dialog_switch_succ);
	}

	// The equipment in use, chosen in the replace window, is dropped.
	@Test
	public void dockDropsEquipmentInUse() {
		DockDialogActivity dock = dock();
		pressRow(dock, 0, R.id.view_dock_equip_item_upgrade_button);
		DockEquipUseActivity replace = opened(dock, DockEquipUseActivity.class);
		replace.onItemSelected(1);
		assertEquals(replace.getString(R.string.btn_drop), text(replace, R.id.action_btn));
		press(replace, R.id.action_btn);
		waitFor(() -> replace.isFinishing());
		assertEquals(replace.getString(R.string.result_dropped_equip, "Mortar"), ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Gathers the floating panel's view ids into named int constants, so other code can reach the
 * panel, its open and close controls and eight app slots through one class.
 */
package res;

import com.caldazo.floating.apps.assistive.touch.R;

/**
 * The floating app panel's views. A slot's icon and placeholder carry the ids of the settings
 * row's slot for the same position, so that the row can mirror a pick onto the panel.
 */
public final class ResourceIds {
    /**
     * Each slot has three ids, for its placeholder, its icon and its container; for slots 1 to 4
     * all three carry the slot's own number.
     */
    public static final int slot1Placeholder = R.id.id_app_add_1;
    public static final int slot1Icon = R.id.id_app_icon_1;
    public static final int slot1Container = R.id.panel_slot_1;
    public static final int slot2Placeholder = R.id.id_app_add_2;
    public static final int slot2Icon = R.id.id_app_icon_2;
    public static final int slot2Container = R.id.panel_slot_2;
    public static final int slot3Placeholder = R.id.id_app_add_3;
    public static final int slot3Icon = R.id.id_app_icon_3;
    public static final int slot3Container = R.id.panel_slot_3;
    public static final int slot4Placeholder = R.id.id_app_add_4;
    public static final int slot4Icon = R.id.id_app_icon_4;
    public static final int slot4Container = R.id.panel_slot_4;
    /**
     * The slot constants skip 5 from here: slot6 takes the placeholder and icon ids numbered 5 but
     * keeps panel_slot_6 as container, and slots 7 to 9 follow the same one-lower pattern.
     */
    public static final int slot6Placeholder = R.id.id_app_add_5;
    public static final int slot6Icon = R.id.id_app_icon_5;
    public static final int slot6Container = R.id.panel_slot_6;
    public static final int slot7Placeholder = R.id.id_app_add_6;
    public static final int slot7Icon = R.id.id_app_icon_6;
    public static final int slot7Container = R.id.panel_slot_7;
    public static final int slot8Placeholder = R.id.id_app_add_7;
    public static final int slot8Icon = R.id.id_app_icon_7;
    public static final int slot8Container = R.id.panel_slot_8;
    public static final int slot9Placeholder = R.id.id_app_add_8;
    public static final int slot9Icon = R.id.id_app_icon_8;
    public static final int slot9Container = R.id.panel_slot_9;
    /**
     * These three ids belong to the panel as a whole rather than to a slot.
     */
    public static final int panelOpen = R.id.panel_open;
    public static final int panelClose = R.id.panel_close;
    public static final int panel = R.id.panel;
}

package com.pelriren.geekgamer.Interface;

/**
 * Clicks on the floating menu, handed to the service that owns the overlays.
 */
public interface IFloatViewMenuEvent {
    void onClickEditCfgBtn();

    void onClickSelectConfigButton();

    void onClickTestViewButton();

    void onClickHideKeyboardButton();

    void onClickShowKeyboardButton();

    void onClickExitAppclication();

    void onClickShowIDButton(boolean isshow);

    boolean quiryAapp();
}

package com.pelriren.geekgamer.Interface;

/**
 * A click on the button of a game item in a list.
 */
public interface IGameItemBtClick {
    void onGameItemBtClick(int position);
}

package com.prirario.utils.bean;

/**
 * The game ad setting held in VariableData.mGameAdCfg; ads are not rebuilt, so it stays empty.
 */
public class GameAdCfg {
}

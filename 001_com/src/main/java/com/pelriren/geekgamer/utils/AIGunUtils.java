package com.pelriren.geekgamer.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pelriren.geekgamer.FloatView.FloatViewAIPressGun;
import com.pelriren.geekgamer.R;
import com.prirario.utils.VariableData;
import com.prirario.utils.bean.AIGunRangeAdjustBean;
import com.prirario.utils.bean.DynamicRange;
import com.prirario.utils.bean.FactorBean;
import com.prirario.utils.bean.PeijianBean;
import com.prirario.utils.bean.SightAdjustBean;
import com.prirario.utils.bean.WeaponBean;
import com.galbemex.common.util.LogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton over the parsed gun config. The weapon list lives in VariableData.mWeaponList and the
 * factor lists are held here, so every lookup needs cfgParse to have run first.
 */
public class AIGunUtils {
    private static final String TAG = "AIGunUtils";

    private static Context mContext;

    private static volatile AIGunUtils instance; //声明成 volatile
    private AIGunUtils() {
        // Clears the shared weapon list, so weapon lookups miss until cfgParse fills it again.
        VariableData.mWeaponList = null;
    }

    /*
     * 单例
     */
    public static AIGunUtils getInstance(Context context){
        if (instance == null){
            synchronized (AIGunUtils.class){
                if (instance == null){
                    instance = new AIGunUtils();
                }
            }
        }
        // Overwritten on every call, so the last caller's context is the one used for string
        // resources in the list getters.
        mContext = context;
        return instance;
    }

    private static FloatViewAIPressGun mAiWeaponViewManager;
    public static void setAIWeaponViewManagerInstance(FloatViewAIPressGun manager) {
        mAiWeaponViewManager = manager;
    }

    /**
     * Only the 6 and 8 sights have overrides, and only a value above 0 replaces the input. Other
     * sights, an unknown weapon or no records return the input unchanged. Only the first record
     * matching the name is read.
     */
    public int getCurAdSights(String name, int sights) {
        int adSights = sights;
        if (mSightAdjustList != null && mSightAdjustList.size() > 0) {
            for(SightAdjustBean adBean : mSightAdjustList){
                if (adBean.getWeapon().equals(name)) {
                    if (sights == 6) {
                        if (adBean.getSwitchSights6() > 0) {
                            adSights = adBean.getSwitchSights6();
                        }
                    } else if (sights == 8) {
                        if (adBean.getSwitchSights8() > 0) {
                            adSights = adBean.getSwitchSights8();
                        }
                    }

                    break;
                }
            }

            LogUtils.LOGD(TAG, "getCurAdSights: weapon-> " + name + ", curSights-> " + sights +
                    ", adSights-> " + adSights);
        }

        return adSights;
    }

    /**
     * Upserts by weapon name. A sights value other than 6 or 8 updates nothing on an existing
     * record, and on a new one inserts a record with just the name. Storing 0 makes getCurAdSights
     * fall back to the input again.
     */
    public void setCurAdSights(String name, int sights, int adSights) {
        if (mSightAdjustList == null) {
            mSightAdjustList = new ArrayList<>();
        }

        LogUtils.LOGD(TAG, "setCurAdSights: weapon-> " + name + ", curSights-> " + sights +
                ", adSights-> " + adSights);

        SightAdjustBean curAdBean = null;
        for(SightAdjustBean adBean : mSightAdjustList){
            if (adBean.getWeapon().equals(name)) {
                curAdBean = adBean;
                break;
            }
        }

        if (curAdBean != null) {
            LogUtils.LOGD(TAG, "setCurAdSights: The weapon adjust sights record exist.");

            // Update.
            if (sights == 6) {
                curAdBean.setSwitchSights6(adSights);
            } else if (sights == 8) {
                curAdBean.setSwitchSights8(adSights);
            }
        } else {
            LogUtils.LOGD(TAG, "setCurAdSights: The weapon adjust sights record not exist, Now to insert.");

            // Insert.
            SightAdjustBean newAdBean = new SightAdjustBean();
            newAdBean.setWeapon(name);
            if (sights == 6) {
                newAdBean.setSwitchSights6(adSights);
            } else if (sights == 8) {
                newAdBean.setSwitchSights8(adSights);
            }
            mSightAdjustList.add(newAdBean);
        }
    }

    /**
     * A null name returns null. An unknown weapon returns the name unchanged.
     */
    public String getShowName(String name) {
        if (name == null) {
            return name;
        }

        WeaponBean weaponBean = getWeaponInfo(name);

        String showName = "";
        if (weaponBean != null) {
            showName = weaponBean.getShowName();
        } else {
            showName = name;
        }

        return showName;
    }

    /**
     * Returns 0 for a single-shot weapon unless straightClickEnable is set, and also for an
     * unknown weapon. cur_droid_type 0 reads the plain fields and any other value reads the pad
     * fields. With sights on, sensitivity 0 selects the 30% column.
     */
    public int getBaseIntensity(String name, boolean b_sight, int sensitivity, int cur_droid_type) {
        int basic_intensity = 0;

        LogUtils.LOGD(TAG, "getBaseIntensity: weapon-> " + name + ", sensitivity = " + sensitivity);

        // For DAN.
        if (BaseTools.isSingleShotWeapon(name) && !VariableData.straightClickEnable) {
            LogUtils.LOGE(TAG, "getBaseIntensity: Single-shot weapon.");
            return basic_intensity;
        }

        // Get weapon info.
        WeaponBean weaponBean = getWeaponInfo(name);
        if (weaponBean == null) {
            LogUtils.LOGE(TAG, "getBaseIntensity: Con not find weapon info !!! weapon-> " + name);
            return basic_intensity;
        }

        if (!b_sight) {
            if (cur_droid_type == 0) {
                basic_intensity = weaponBean.getIntensity();
            } else {
                basic_intensity = weaponBean.getPadIntensity();
            }
        } else {
            if (sensitivity == 0) {
                if (cur_droid_type == 0) {
                    basic_intensity = weaponBean.getSightsOnIntensity30();
                } else {
                    basic_intensity = weaponBean.getPadSightsOnIntensity30();
                }
            } else {
                if (cur_droid_type == 0) {
                    basic_intensity = weaponBean.getSightsOnIntensity();
                } else {
                    basic_intensity = weaponBean.getPadSightsOnIntensity();
                }
            }
        }

        LogUtils.LOGD(TAG, "getBaseIntensity: intensity = " + basic_intensity);

        return basic_intensity;
    }

    // weapon_name, sight_state, gesture, sensitivity
    // sensitivity: 0:lower 30%, 1:100%
    public int getIntensity(String weapon_name, int gesturePosture, int cur_sight, float intensity_percentage, int sensitivity, int cur_droid_type) {
        int final_intensity = 0;
        int base_intensity = 0;
        float total_factor = 1.0f;
        float sights_factor = 1.0f;
        float gesture_factor = 1.0f;
        float peijian_factor = 1.0f;

        LogUtils.LOGD(TAG, "getIntensity: weapon-> " + weapon_name + ", gesture-> " + gesturePosture +
                ", sights-> " + cur_sight + ", adjustValue = " + intensity_percentage + ", sensitivity = " + sensitivity);

        // For DAN.
        if (BaseTools.isSingleShotWeapon(weapon_name) && !VariableData.straightClickEnable) {
            LogUtils.LOGE(TAG, "getIntensity: Single-shot weapon.");
            return 0;
        }

        // Get weapon info.
        WeaponBean weaponBean = getWeaponInfo(weapon_name);
        if (weaponBean == null) {
            LogUtils.LOGE(TAG, "getIntensity: Con not find weapon info !!! weapon-> " + weapon_name);
            return 0;
        }

        // cur_sight 0 means sights off and takes the unsighted base. The sights factor is applied
        // only with sights on, sensitivity not 0, and one of the AI sight flags set.
        if (cur_sight == 0) {
            if (cur_droid_type == 0) {
                base_intensity = weaponBean.getIntensity();
            } else {
                base_intensity = weaponBean.getPadIntensity();
            }
        } else {
            if (sensitivity == 0) {
                if (cur_droid_type == 0) {
                    base_intensity = weaponBean.getSightsOnIntensity30();
                } else {
                    base_intensity = weaponBean.getPadSightsOnIntensity30();
                }
            } else {
                if (cur_droid_type == 0) {
                    base_intensity = weaponBean.getSightsOnIntensity();
                } else {
                    base_intensity = weaponBean.getPadSightsOnIntensity();
                }

                // The sights factor. base sights is 1.
                if (VariableData.AISightEnable || VariableData.AIQuickSightEnable) {
                    sights_factor = getSightsFactor(cur_sight);
                }
            }

            LogUtils.LOGD(TAG, "getIntensity: sights factor " + sights_factor);
        }

        LogUtils.LOGD(TAG, "getIntensity: Base intensity " + base_intensity);

        // The gesture factor.
        gesture_factor = getFactorById(mGestureFactorList, gesturePosture);
        LogUtils.LOGD(TAG, "getIntensity: sights gestureFactor " + gesture_factor);

        // The Total factor.
        total_factor = total_factor * gesture_factor * sights_factor;

        // Pei jian.
        if (VariableData.AIPeijianEnable) {
            // The attachment factor joins the product only when AIPeijianEnable is set.
            peijian_factor = getIdentifyPeijianFactor();
            LogUtils.LOGD(TAG, "getIntensity: peijianFactor " + peijian_factor);

            // The Total factor.
            total_factor = total_factor * peijian_factor;

            LogUtils.LOGD(TAG, "getIntensity: Total factor = " + total_factor);
        }

        // Final result.
        final_intensity = Math.round((base_intensity + intensity_percentage) * total_factor);
        LogUtils.LOGD(TAG, "getIntensity: Final intensity = " + final_intensity);

        return final_intensity;
    }

    /**
     * Returns null for a null name, an unloaded list, an unknown weapon, or a weapon whose
     * dynamicIntensity array was empty.
     */
    public static DynamicRange[] getDynamicRangeArr(String weapon_name) {
        if (weapon_name == null) {
            return null;
        }

        if (VariableData.mWeaponList == null) {
            LogUtils.LOGE(TAG, "getWeaponInfo: mWeaponList is null !!!");
            return null;
        }

        for (WeaponBean weaponBean : VariableData.mWeaponList) {
            if (weaponBean.getName().equals(weapon_name)) {
                return weaponBean.getDynamicRangeArr();
            }
        }

        return null;
    }

    /**
     * Reads the same factors as getIntensity, but takes gesture and weapon from VariableData and
     * always applies the attachment factor, whatever AIPeijianEnable says.
     */
    public float getCurTotalFactor(int sensitivity) {
        float total = 1.0f;

        // Gesture factor.
        total *= getFactorById(mGestureFactorList, VariableData.last_gesture);

        // Pei jian factor.
        total *= getIdentifyPeijianFactor();

        // The sight factor, only with sights on and full sensitivity.
        if (VariableData.isKaijing && sensitivity == 1) {
            int curIdentifySight = BaseTools.getCurIdentifySight();

            // An identified sight of 0 is treated as 1, so the 1x factor is used instead of a name
            // lookup for "0倍镜".
            if (curIdentifySight == 0) {
                curIdentifySight = 1;
            }

            int adSights = getCurAdSights(VariableData.last_gun_name, curIdentifySight);
            if (adSights == 0 || adSights == curIdentifySight) {
                adSights = curIdentifySight;
            }

            total *= getSightsFactor(adSights);
        }

        return total;
    }

    /**
     * The first entry is always a "none" item with id -1 and factor 1. Ids with no entry in the
     * muzzle factor list are dropped. If the weapon has no muzzles array, only the "none" item is
     * returned.
     */
    public ArrayList<FactorBean> getMuzzleList(String name) {
        if (name == null) {
            return null;
        }

        LogUtils.LOGD(TAG, "getMuzzleList: weapon-> " + name + ".");

        ArrayList<FactorBean> showList = new ArrayList<>();
        int[] intArr = null;

        FactorBean noneBean = new FactorBean();
        noneBean.setId(-1);
        noneBean.setFactor(1);
        noneBean.setName(mContext.getString(R.string.none));
        showList.add(noneBean);

        // Iterates the weapon list without a null check, so cfgParse must have run.
        for(WeaponBean bean : VariableData.mWeaponList){
            if (name.equals(bean.getName())) {
                intArr = bean.getMuzzles();
                break;
            }
        }

        if (intArr != null) {
            for (int id : intArr) {
                FactorBean curBean = getFactorBeanById(mMuzzleFactorList, id);
                if (curBean != null) {
                    showList.add(curBean);
                }
            }
        } else {
            LogUtils.LOGD(TAG, "getMuzzleList: int arr is null !!!");
        }

        LogUtils.LOGD(TAG, "getMuzzleList: size = " + showList.size());

        return showList;
    }

    public ArrayList<FactorBean> getGripList(String name) {
        if (name == null) {
            return null;
        }

        LogUtils.LOGD(TAG, "getGripList: weapon-> " + name);

        ArrayList<FactorBean> showList = new ArrayList<>();
        int[] intArr = null;

        FactorBean noneBean = new FactorBean();
        noneBean.setId(-1);
        noneBean.setFactor(1);
        noneBean.setName(mContext.getString(R.string.none));
        showList.add(noneBean);

        for(WeaponBean bean : VariableData.mWeaponList){
            if (name.equals(bean.getName())) {
                intArr = bean.getGrips();
                break;
            }
        }

        if (intArr != null) {
            for (int id : intArr) {
                FactorBean curBean = getFactorBeanById(mGripFactorList, id);
                if (curBean != null) {
                    showList.add(curBean);
                }
            }
        } else {
            LogUtils.LOGD(TAG, "getGripList: int arr is null !!!");
        }

        LogUtils.LOGD(TAG, "getGripList: size = " + showList.size());

        return showList;
    }

    public ArrayList<FactorBean> getButtList(String name) {
        if (name == null) {
            return null;
        }

        LogUtils.LOGD(TAG, "getButtList: weapon-> " + name);

        ArrayList<FactorBean> showList = new ArrayList<>();
        int[] intArr = null;

        FactorBean noneBean = new FactorBean();
        noneBean.setId(-1);
        noneBean.setFactor(1);
        noneBean.setName(mContext.getString(R.string.none));
        showList.add(noneBean);

        for(WeaponBean bean : VariableData.mWeaponList){
            if (name.equals(bean.getName())) {
                intArr = bean.getButts();
                break;
            }
        }

        if (intArr != null) {
            for (int id : intArr) {
                FactorBean curBean = getFactorBeanById(mButtFactorList, id);
                if (curBean != null) {
                    showList.add(curBean);
                }
            }
        } else {
            LogUtils.LOGD(TAG, "getButtList: int arr is null !!!");
        }

        LogUtils.LOGD(TAG, "getButtList: size = " + showList.size());

        return showList;
    }

    /**
     * Weapon sight magnifications are turned into factor ids through sight2index. The first entry
     * is the "sights off" item with id -1.
     */
    public ArrayList<FactorBean> getSightList(String name) {
        if (name == null) {
            return null;
        }

        LogUtils.LOGD(TAG, "getSightList: weapon-> " + name);

        ArrayList<FactorBean> showList = new ArrayList<>();
        int[] intArr = null;

        FactorBean noneBean = new FactorBean();
        noneBean.setId(-1);
        noneBean.setFactor(1);
        noneBean.setName(mContext.getString(R.string.sights_off));
        showList.add(noneBean);

        for(WeaponBean bean : VariableData.mWeaponList){
            if (name.equals(bean.getName())) {
                intArr = bean.getSights();
                break;
            }
        }

        if (intArr != null) {
            for (int sight : intArr) {
                int index = sight2index(sight);

                FactorBean curBean = getFactorBeanById(mSightsFactorList, index);
                if (curBean != null) {
                    showList.add(curBean);
                }
            }
        } else {
            LogUtils.LOGD(TAG, "getSightList: int arr is null !!!");
        }

        LogUtils.LOGD(TAG, "getSightList: size = " + showList.size());

        return showList;
    }

    private WeaponBean getWeaponInfo(String name) {
        if (VariableData.mWeaponList == null) {
            LogUtils.LOGE(TAG, "getWeaponInfo: mWeaponList is null !!!");
            return null;
        }

        for (WeaponBean bean : VariableData.mWeaponList) {
            if (bean.getName().equals(name)) {
                return bean;
            }
        }

        return null;
    }

    /**
     * Sight 1 is looked up by id 0. Other magnifications are looked up by name, which must equal
     * the number followed by "倍镜" exactly, e.g. 4 gives "4倍镜". A name with no match gives factor
     * 1.
     */
    private float getSightsFactor(int sights) {
        float factor = 1;

        if (sights == 1) {
            factor = getFactorById(mSightsFactorList, 0);
        } else {
            String key = sights + "倍镜";
            factor = getFactorByName(mSightsFactorList, key);
        }

        LogUtils.LOGD(TAG, "getSightsFactor: sights = " + sights + ", factor = " + factor);

        return factor;
    }

    /**
     * An unmatched id gives the neutral factor 1, so a missing config entry leaves the product
     * unchanged.
     */
    private float getFactorById(ArrayList<FactorBean> list, int id) {
        float factor = 1;

        for(FactorBean bean : list){
            if (id == bean.getId()) {
                factor = bean.getFactor();
                break;
            }
        }

        return factor;
    }

    /**
     * Returns null when no entry has the id. Callers skip the null.
     */
    private FactorBean getFactorBeanById(ArrayList<FactorBean> list, int id) {
        FactorBean res_bean = null;

        for(FactorBean bean : list){
            if (id == bean.getId()) {
                res_bean = bean;
                break;
            }
        }

        return res_bean;
    }

    private float getFactorByName(ArrayList<FactorBean> list, String name) {
        float factor = 1;

        for(FactorBean bean : list){
            if (name.equals(bean.getName())) {
                factor = bean.getFactor();
                break;
            }
        }

        return factor;
    }

    /**
     * Maps magnifications 1, 2, 3, 4, 6, 8 to ids 0 to 5, so the config's sight ids must follow
     * that order. Any other value also maps to 0, the same as 1.
     */
    private int sight2index(int sight) {
        switch (sight) {
            case 1:
                return 0;

            case 2:
                return 1;

            case 3:
                return 2;

            case 4:
                return 3;

            case 6:
                return 4;

            case 8:
                return 5;

            default:
                return 0;
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////// C F G //////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////

    private ArrayList<SightAdjustBean> mSightAdjustList;
    private ArrayList<FactorBean> mGestureFactorList;
    private ArrayList<FactorBean> mSensitivityFactorList;
    private ArrayList<FactorBean> mSightsFactorList;
    private ArrayList<FactorBean> mButtFactorList;
    private ArrayList<FactorBean> mGripFactorList;
    private ArrayList<FactorBean> mMuzzleFactorList;

    /**
     * Rebuilds the weapon list and all factor lists. Any missing required key throws
     * JSONException. The weapon list is replaced first, so a failure part way leaves a partial
     * weapon list next to the previous factor lists.
     */
    public void cfgParse(String cfgStr) throws JSONException {
        if (cfgStr == null) {
            LogUtils.LOGE(TAG, "cfgParse: cfgStr is null !!!");
            return;
        }

        Boolean bContainsPadIntensity = false;

        JSONObject root_obj = new JSONObject(cfgStr);
        LogUtils.LOGD(TAG, "loadAIGunCfgFromLocalFile: JSON parse OK.");

        // Check type.
        if (cfgStr.contains("pad_intensity")) {
            bContainsPadIntensity = true;
        }

        // 1. Weapon list.
        VariableData.mWeaponList = new ArrayList<>();

        // Weapon.
        JSONArray weapon_arr = root_obj.getJSONArray("weapons");
        int length = weapon_arr.length();
        LogUtils.LOGD(TAG, "cfgParse: weapon length " + weapon_arr.length());
        for (int i = 0; i < length; i++) {
            WeaponBean bean = new WeaponBean();

            JSONObject weapon_obj = weapon_arr.getJSONObject(i);
            bean.setId(weapon_obj.getInt("id"));
            bean.setName(weapon_obj.getString("name"));
            bean.setShowName(weapon_obj.getString("showName"));
            bean.setShot(weapon_obj.getInt("shot"));
            bean.setSwitchable(weapon_obj.getBoolean("switchable"));
            bean.setContinuous(weapon_obj.getBoolean("continuous"));
            bean.setIntensity(weapon_obj.getInt("intensity"));
            bean.setSightsOnIntensity(weapon_obj.getInt("sightsOnIntensity"));
            bean.setSightsOnIntensity30(weapon_obj.getInt("sightsOnIntensity30%"));

            if (bContainsPadIntensity) {
                bean.setPadIntensity(weapon_obj.getInt("pad_intensity"));
                bean.setPadSightsOnIntensity(weapon_obj.getInt("pad_sightsOnIntensity"));
                bean.setPadSightsOnIntensity30(weapon_obj.getInt("pad_sightsOnIntensity30%"));
            } else {
                bean.setPadIntensity(weapon_obj.getInt("intensity"));
                bean.setPadSightsOnIntensity(weapon_obj.getInt("sightsOnIntensity"));
                bean.setPadSightsOnIntensity30(weapon_obj.getInt("sightsOnIntensity30%"));
            }

            bean.setTips(weapon_obj.getString("tips"));

            JSONArray sights_arr = weapon_obj.getJSONArray("sight");
            int sight_length = sights_arr.length();
            int[] sights = new int[sight_length];
            for (int j = 0; j < sight_length; j++) {
                sights[j] = sights_arr.getInt(j);
            }
            bean.setSights(sights);

            bean.setButt(weapon_obj.getBoolean("butt"));
            bean.setGrip(weapon_obj.getBoolean("grip"));
            bean.setMuzzle(weapon_obj.getBoolean("muzzle"));

            // The butts, grips and muzzles arrays are read only when their boolean flag is true.
            // Otherwise they are left unset, and the list getters then show only the "none" item.
            if (bean.getButt()) {
                JSONArray int_arr = weapon_obj.getJSONArray("butts");
                int sub_length = int_arr.length();
                int [] intArr = new int[sub_length];
                for (int j = 0; j < sub_length; j++) {
                    intArr[j] = int_arr.getInt(j);
                }
                bean.setButts(intArr);
            }

            if (bean.getGrip()) {
                JSONArray int_arr = weapon_obj.getJSONArray("grips");
                int sub_length = int_arr.length();
                int [] intArr = new int[sub_length];
                for (int j = 0; j < sub_length; j++) {
                    intArr[j] = int_arr.getInt(j);
                }
                bean.setGrips(intArr);
            }

            if (bean.getMuzzle()) {
                JSONArray int_arr = weapon_obj.getJSONArray("muzzles");
                int sub_length = int_arr.length();
                int [] intArr = new int[sub_length];
                for (int j = 0; j < sub_length; j++) {
                    intArr[j] = int_arr.getInt(j);
                }
                bean.setMuzzles(intArr);
            }

            // Each entry must be a two-element array [time, rangePercentage]. An empty array
            // stores null.
            JSONArray dynamic_arr = weapon_obj.getJSONArray("dynamicIntensity");
            if (dynamic_arr.length() > 0) {
                LogUtils.LOGD(TAG, "cfgParse: dynamicArr-> " + dynamic_arr.toString());

                int dynamicRangeArrSize = dynamic_arr.length();
                DynamicRange[] dynamicRangesArr = new DynamicRange[dynamicRangeArrSize];

                for (int j = 0; j < dynamicRangeArrSize; j++) {
                    dynamicRangesArr[j] = new DynamicRange();
                    dynamicRangesArr[j].time = dynamic_arr.getJSONArray(j).getInt(0);
                    dynamicRangesArr[j].rangePercentage = dynamic_arr.getJSONArray(j).getInt(1);
                }

                bean.setDynamicRangeArr(dynamicRangesArr);
            } else {
                bean.setDynamicRangeArr(null);
            }

            VariableData.mWeaponList.add(bean);
        }

        // An empty weapons array makes get(0) throw IndexOutOfBoundsException here, after the list
        // is already replaced.
        LogUtils.LOGD(TAG, "loadAIGunCfgFromLocalFile: " + VariableData.mWeaponList.get(0).toString());

        // 2. factor list.
        {
            // Gesture.
            mGestureFactorList = new ArrayList<>();
            JSONArray factor_arr = root_obj.getJSONArray("gesture");
            int sub_length = factor_arr.length();
            LogUtils.LOGD(TAG, "cfgParse: gesture length " + factor_arr.length());
            for (int i = 0; i < sub_length; i++) {
                JSONObject factor_str = factor_arr.getJSONObject(i);

                FactorBean bean = new FactorBean();
                bean.setId(factor_str.getInt("id"));
                bean.setName(factor_str.getString("name"));
                bean.setFactor(BigDecimal.valueOf(factor_str.getDouble("factor")).floatValue());

                mGestureFactorList.add(bean);
            }

            // Sensitivity.
            mSensitivityFactorList = new ArrayList<>();
            factor_arr = root_obj.getJSONArray("sensitivities");
            sub_length = factor_arr.length();
            LogUtils.LOGD(TAG, "cfgParse: sensitivity length " + factor_arr.length());
            for (int i = 0; i < sub_length; i++) {
                JSONObject factor_str = factor_arr.getJSONObject(i);

                FactorBean bean = new FactorBean();
                bean.setId(factor_str.getInt("id"));
                bean.setName(factor_str.getString("name"));
                bean.setFactor(BigDecimal.valueOf(factor_str.getDouble("factor")).floatValue());

                mSensitivityFactorList.add(bean);
            }

            // Sights.
            mSightsFactorList = new ArrayList<>();
            factor_arr = root_obj.getJSONArray("sights");
            sub_length = factor_arr.length();
            LogUtils.LOGD(TAG, "cfgParse: sights length " + factor_arr.length());
            for (int i = 0; i < sub_length; i++) {
                JSONObject factor_str = factor_arr.getJSONObject(i);

                FactorBean bean = new FactorBean();
                bean.setId(factor_str.getInt("id"));
                bean.setName(factor_str.getString("name"));
                bean.setFactor(BigDecimal.valueOf(factor_str.getDouble("factor")).floatValue());

                mSightsFactorList.add(bean);
            }

            // Butt.
            mButtFactorList = new ArrayList<>();
            factor_arr = root_obj.getJSONArray("butts");
            sub_length = factor_arr.length();
            LogUtils.LOGD(TAG, "cfgParse: butts length " + factor_arr.length());
            for (int i = 0; i < sub_length; i++) {
                JSONObject factor_str = factor_arr.getJSONObject(i);

                FactorBean bean = new FactorBean();
                bean.setId(factor_str.getInt("id"));
                bean.setName(factor_str.getString("name"));
                bean.setFactor(BigDecimal.valueOf(factor_str.getDouble("factor")).floatValue());

                mButtFactorList.add(bean);
            }

            // Grip.
            mGripFactorList = new ArrayList<>();
            factor_arr = root_obj.getJSONArray("grips");
            sub_length = factor_arr.length();
            LogUtils.LOGD(TAG, "cfgParse: grips length " + factor_arr.length());
            for (int i = 0; i < sub_length; i++) {
                JSONObject factor_str = factor_arr.getJSONObject(i);

                FactorBean bean = new FactorBean();
                bean.setId(factor_str.getInt("id"));
                bean.setName(factor_str.getString("name"));
                bean.setFactor(BigDecimal.valueOf(factor_str.getDouble("factor")).floatValue());

                mGripFactorList.add(bean);
            }

            // Muzzle.
            mMuzzleFactorList = new ArrayList<>();
            factor_arr = root_obj.getJSONArray("muzzles");
            sub_length = factor_arr.length();
            LogUtils.LOGD(TAG, "cfgParse: muzzles length " + factor_arr.length());
            for (int i = 0; i < sub_length; i++) {
                JSONObject factor_str = factor_arr.getJSONObject(i);

                FactorBean bean = new FactorBean();
                bean.setId(factor_str.getInt("id"));
                bean.setName(factor_str.getString("name"));
                bean.setFactor(BigDecimal.valueOf(factor_str.getDouble("factor")).floatValue());

                mMuzzleFactorList.add(bean);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////
    //////////////////////////////// Pei jian  ////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////

    private static final PeijianBean[] mIdentifyPeijianArr = {
            new PeijianBean(),
            new PeijianBean(),
    };


    /**
     * A GunIndex outside 0..1 gives 1. Each position is a factor id in its list, and negative
     * positions are skipped.
     */
    private float getIdentifyPeijianFactor() {
        float factor = 1;

        if(VariableData.GunIndex<0 || VariableData.GunIndex>1)return factor;
        PeijianBean curBean = mIdentifyPeijianArr[VariableData.GunIndex];

        if (curBean.getMuzzlePosition() >= 0) {
            factor *= getFactorById(mMuzzleFactorList, curBean.getMuzzlePosition());
        }

        if (curBean.getGripPosition() >= 0) {
            factor *= getFactorById(mGripFactorList, curBean.getGripPosition());
        }

        if (curBean.getButtPosition() >= 0) {
            factor *= getFactorById(mButtFactorList, curBean.getButtPosition());
        }

        LogUtils.LOGD(TAG, "getIdentifyPeijianFactor: factor = " + factor);

        return factor;
    }

    /**
     * Returns the internal array itself, so changes made by callers alter later factors and keys.
     */
    public PeijianBean[] getIdentifyPeijian() {
        return mIdentifyPeijianArr;
    }

    /**
     * Clears all four positions in both slots to -1. parsePeijian never sets the sight position.
     */
    public void resetIdentifyPeijian() {
        mIdentifyPeijianArr[0].setButtPosition(-1);
        mIdentifyPeijianArr[0].setGripPosition(-1);
        mIdentifyPeijianArr[0].setMuzzlePosition(-1);
        mIdentifyPeijianArr[0].setSightPosition(-1);

        mIdentifyPeijianArr[1].setButtPosition(-1);
        mIdentifyPeijianArr[1].setGripPosition(-1);
        mIdentifyPeijianArr[1].setMuzzlePosition(-1);
        mIdentifyPeijianArr[1].setSightPosition(-1);
    }

    /**
     * Each weaponN value is split on "_" into muzzle, grip and butt tokens. The muzzle token is
     * matched by substring, while grip and butt must match exactly. Both strings are read before
     * either slot changes, so a JSON error leaves both slots untouched.
     */
    public void parsePeijian(String jsonStr) {
        try {
            JSONObject root_obj = new JSONObject(jsonStr);
            String str0 = root_obj.getString("weapon0");
            String str1 = root_obj.getString("weapon1");

            // str0.
            String[] gun0_str = splitPeijian(str0);
            // Each position is reset to -1 first, so an unrecognised token leaves no attachment.
            mIdentifyPeijianArr[0].setMuzzlePosition(-1);
            if (gun0_str[0].contains("xyinq")) {
                mIdentifyPeijianArr[0].setMuzzlePosition(2);
            } else if (gun0_str[0].contains("xyanq")) {
                mIdentifyPeijianArr[0].setMuzzlePosition(1);
            } else if (gun0_str[0].contains("bcq")) {
                mIdentifyPeijianArr[0].setMuzzlePosition(0);
            }

            mIdentifyPeijianArr[0].setGripPosition(-1);
            if (gun0_str[1].equals("zjqwb")) {
                mIdentifyPeijianArr[0].setGripPosition(0);
            } else if (gun0_str[1].equals("czwb")) {
                mIdentifyPeijianArr[0].setGripPosition(1);
            } else if (gun0_str[1].equals("qxwb")) {
                mIdentifyPeijianArr[0].setGripPosition(2);
            } else if (gun0_str[1].equals("bjswb")) {
                mIdentifyPeijianArr[0].setGripPosition(3);
            } else if (gun0_str[1].equals("mzwb")) {
                mIdentifyPeijianArr[0].setGripPosition(4);
            }

            mIdentifyPeijianArr[0].setButtPosition(-1);
            if (gun0_str[2].equals("zsqt")) {
                mIdentifyPeijianArr[0].setButtPosition(0);
            } else if (gun0_str[2].equals("tsb")) {
                mIdentifyPeijianArr[0].setButtPosition(1);
            } else if (gun0_str[2].equals("qt")) {
                mIdentifyPeijianArr[0].setButtPosition(2);
            }

            // str1.
            String[] gun1_str = splitPeijian(str1);
            mIdentifyPeijianArr[1].setMuzzlePosition(-1);
            if (gun1_str[0].contains("xyinq")) {
                mIdentifyPeijianArr[1].setMuzzlePosition(2);
            } else if (gun1_str[0].contains("xyanq")) {
                mIdentifyPeijianArr[1].setMuzzlePosition(1);
            } else if (gun1_str[0].contains("bcq")) {
                mIdentifyPeijianArr[1].setMuzzlePosition(0);
            }

            mIdentifyPeijianArr[1].setGripPosition(-1);
            if (gun1_str[1].equals("zjqwb")) {
                mIdentifyPeijianArr[1].setGripPosition(0);
            } else if (gun1_str[1].equals("czwb")) {
                mIdentifyPeijianArr[1].setGripPosition(1);
            } else if (gun1_str[1].equals("qxwb")) {
                mIdentifyPeijianArr[1].setGripPosition(2);
            } else if (gun1_str[1].equals("bjswb")) {
                mIdentifyPeijianArr[1].setGripPosition(3);
            } else if (gun1_str[1].equals("mzwb")) {
                mIdentifyPeijianArr[1].setGripPosition(4);
            }

            mIdentifyPeijianArr[1].setButtPosition(-1);
            if (gun1_str[2].equals("zsqt")) {
                mIdentifyPeijianArr[1].setButtPosition(0);
            } else if (gun1_str[2].equals("tsb")) {
                mIdentifyPeijianArr[1].setButtPosition(1);
            } else if (gun1_str[2].equals("qt")) {
                mIdentifyPeijianArr[1].setButtPosition(2);
            }
        } catch (JSONException e) {
            LogUtils.LOGE(TAG, "parsePeijian: JSONException, msg-> " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Splits a weapon value on "_" and pads missing tokens with "", so muzzle, grip and butt are
     * always present.
     */
    private static String[] splitPeijian(String str) {
        String[] parts = str.split("_");
        if (parts.length >= 3) {
            return parts;
        }
        String[] padded = {"", "", ""};
        System.arraycopy(parts, 0, padded, 0, parts.length);
        return padded;
    }

    /**
     * True only when sights are off, the gesture is 0 or below, and the current slot has no
     * attachment. A GunIndex outside 0..1 skips the attachment check.
     */
    public boolean isWithoutMakeupStatus () {
        if(VariableData.isKaijing == true){
            return false;
        }
        if(VariableData.last_gesture > 0 ){
            return false;
        }
        if(VariableData.GunIndex==0 || VariableData.GunIndex==1){
            PeijianBean bean = mIdentifyPeijianArr[VariableData.GunIndex];
            if(bean.getButtPosition()>=0 || bean.getGripPosition()>=0 || bean.getMuzzlePosition()>=0 || bean.getSightPosition()>=0){
                return false;
            }
        }
        return true;
    }

    /**
     * Returns 0 for a null or empty list, a null tag, or no matching name. Only the first match is
     * used.
     */
    public float getAdRangeByTag(ArrayList<AIGunRangeAdjustBean> rangeList, String tag) {
        float range = 0;

        if (rangeList != null && rangeList.size() > 0 && tag != null) {
            LogUtils.LOGD(TAG, "getAdRangeByTag: tag-> " + tag);
            for(AIGunRangeAdjustBean bean : rangeList){
                if (bean.getName().equals(tag)) {
                    range = bean.getRange();
                    LogUtils.LOGD(TAG, "getAdRangeByTag: key match ok, range = " + range);

                    break;
                }
            }
        }

        return range;
    }

    /**
     * The checks run in priority order. Any attachment gives 4. Sights on with a gesture or sight
     * 2 and up gives 3. Sights on otherwise gives 1 for sensitivity 0 and 2 for any other value.
     * Sights off gives 0 without a gesture and 3 with one. The values match the cases in getAdTag.
     */
    public int getCurAdType(int curSight, int sensitivity) {
        if(VariableData.GunIndex == 0 || VariableData.GunIndex == 1){
            PeijianBean bean = mIdentifyPeijianArr[VariableData.GunIndex];
            if(bean.getButtPosition()>=0 || bean.getGripPosition()>=0 || bean.getMuzzlePosition()>=0 || bean.getSightPosition()>=0){
                return 4;
            }
        }

        if (VariableData.isKaijing) {
            if (VariableData.last_gesture != 0 || curSight >= 2) {
                return 3;
            } else {
                if (sensitivity == 0) {
                    return 1;
                } else {
                    return 2;
                }
            }
        } else {
            if(VariableData.last_gesture == 0){
                return 0;
            } else {
                return 3;
            }
        }
    }

    /**
     * Builds the lookup key for getAdRangeByTag. An empty name or an adType outside 0..4 gives "".
     */
    public String getAdTag(String name, int curSights, int gesture, int sensitivity, int adType) {
        String key = "";

        if (TextUtils.isEmpty(name)) {
            return key;
        }

        switch (adType) {
            case 0:
                key = name + "_" + 0 + "_" + sensitivity; // weapon_0_sensitivity.
                break;

            case 1:
                key = name + "_" + 1 + "_" + sensitivity; // weapon_1_sensitivity.
                break;

            // Same key form as case 1, and since getCurAdType picks 1 or 2 by sensitivity, the
            // sensitivity suffix keeps the keys apart.
            case 2:
                key = name + "_" + 1 + "_" + sensitivity; // weapon_1_sensitivity.
                break;

            case 3:
                key = name + "_" + curSights + "_" + gesture + "_" + sensitivity; // weapon_cursights_gesture_sensitivity.
                break;

            case 4:
                // Indexes the slot without a range check. getCurAdType returns 4 only when
                // GunIndex is 0 or 1.
                PeijianBean curBean = mIdentifyPeijianArr[VariableData.GunIndex];

                // Each position is shifted by one so "none" (-1) becomes 0. Muzzle 1, grip -1 and
                // butt 2 give "2-0-3", and with sights 4, gesture 1 and sensitivity 1 the key is
                // name_4_1_1_2-0-3.
                String peijian_str = (curBean.getMuzzlePosition() + 1) + "-" + (curBean.getGripPosition() + 1) + "-" + (curBean.getButtPosition() + 1);

                key = name + "_" + curSights + "_" + gesture + "_" + sensitivity + "_" + peijian_str; // weapon_cursights_gesture_sensitivity_peijian.
                break;
        }
        return key;
    }

}

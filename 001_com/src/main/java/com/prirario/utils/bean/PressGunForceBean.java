/*
 * Turns attachment and gun settings held as plain strings into lookup data for each gun. Each
 * attachment is a comma-separated descriptor of colon pairs, and each GunListBean lists the
 * attachments it allows as semicolon-separated tokens. BeantoHashMap first parses every descriptor
 * into one PressGunForcePeiJian, taking the Chinese or English name from the device locale. It
 * then walks gun_list and builds one PressGunForce per gun, whose three vectors point at those
 * parsed objects. Descriptors and gun_list must be set before BeantoHashMap is called, because it
 * reads them at call time and returns a newly built map.
 */
package com.prirario.utils.bean;

import android.text.TextUtils;

import com.prirario.utils.LanguageEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class PressGunForceBean {

    /**
     * One parsed attachment: a display name in one language and the integer force_param from its
     * descriptor. The fields start as the empty string and 0, so a descriptor with no name for the
     * chosen language, or no force_param pair, leaves these defaults in place.
     */
    public static class PressGunForcePeiJian{
        public String name = "";
        public int force_param = 0;

        public PressGunForcePeiJian(){}
        /**
         * Sets both fields directly; the parser in BeantoHashMap uses the no-argument form and
         * fills the fields afterwards.
         */
        public PressGunForcePeiJian(String name, int force_param){
            this.name = name;
            this.force_param = force_param;
        }
    }

    /**
     * Result for one gun. As a non-static inner class it needs an enclosing PressGunForceBean,
     * which BeantoHashMap supplies by creating instances from inside the bean. The three force
     * values are copied from the GunListBean unchanged.
     */
    public class PressGunForce {
        public int zhan_press_gun_force = 0;
        public int dun_press_gun_force = 0;
        public int pa_press_gun_force = 0;
        /**
         * Each vector starts with the shared none entry, followed by the attachments matched from
         * the gun's tokens in token order. Within one map the entries are the same objects for
         * every gun, so changing one entry's name or force_param shows up in every gun that lists
         * it.
         */
        public Vector<PressGunForcePeiJian> supportqiangkou = new Vector<PressGunForcePeiJian>();
        public Vector<PressGunForcePeiJian> supportwoba = new Vector<PressGunForcePeiJian>();
        public Vector<PressGunForcePeiJian> supportqiangtuo = new Vector<PressGunForcePeiJian>();
    }

    //各配件
    public String none = "zh:无,en:none,force_param:0";
    /**
     * Descriptor format: comma-separated key:value pairs, where zh and en give display names and
     * force_param gives a signed integer. Every pair needs a value after its colon because the
     * parser reads index 1 of each split; a pair such as force_param: with nothing after it splits
     * to one element and throws ArrayIndexOutOfBoundsException.
     */
    public String buchangqi = "zh:补偿器,en:Compensator,force_param:-2";
    public String xiaoyinqi = "zh:消音器,en:Silencer,force_param:0";
    public String xiaoyanqi = "zh:消焰器,en:Flame arrester,force_param:-3";
    public String zhijiaoqianwoba = "zh:直角前握把,en:Right angle front grip,force_param:0";
    public String chuizhiwoba = "zh:垂直握把,en:Vertical grip,force_param:-4";
    public String muzhiwoba = "zh:拇指握把,en:Thumb grip,force_param:-2";
    public String banjieshiwoba = "zh:半截式握把,en:Half grip,force_param:-2";
    public String qingxingwoba = "zh:轻型握把,en:Lightweight grip,force_param:-3";
    public String jiguangmiaozhunqi = "zh:激光瞄准器,en:Laser sight,force_param:-2";
    public String zhanshuqiangtuo = "zh:战术枪托,en:Tactical Stock,force_param:-2";
    public String qiangtuo = "zh:枪托,en:Buttstock,force_param:-2";
    public String tuosaiban = "zh:托腮板,en:Cheek support,force_param:-8";

    public String getNone() {
        return none;
    }

    /**
     * Replacing a descriptor affects only maps built by later BeantoHashMap calls; maps already
     * returned keep the objects parsed earlier.
     */
    public void setNone(String none) {
        this.none = none;
    }

    public String getBuchangqi() {
        return buchangqi;
    }

    public void setBuchangqi(String buchangqi) {
        this.buchangqi = buchangqi;
    }

    public String getXiaoyinqi() {
        return xiaoyinqi;
    }

    public void setXiaoyinqi(String xiaoyinqi) {
        this.xiaoyinqi = xiaoyinqi;
    }

    public String getXiaoyanqi() {
        return xiaoyanqi;
    }

    public void setXiaoyanqi(String xiaoyanqi) {
        this.xiaoyanqi = xiaoyanqi;
    }

    public String getZhijiaoqianwoba() {
        return zhijiaoqianwoba;
    }

    public void setZhijiaoqianwoba(String zhijiaoqianwoba) {
        this.zhijiaoqianwoba = zhijiaoqianwoba;
    }

    public String getChuizhiwoba() {
        return chuizhiwoba;
    }

    public void setChuizhiwoba(String chuizhiwoba) {
        this.chuizhiwoba = chuizhiwoba;
    }

    public String getMuzhiwoba() {
        return muzhiwoba;
    }

    public void setMuzhiwoba(String muzhiwoba) {
        this.muzhiwoba = muzhiwoba;
    }

    public String getBanjieshiwoba() {
        return banjieshiwoba;
    }

    public void setBanjieshiwoba(String banjieshiwoba) {
        this.banjieshiwoba = banjieshiwoba;
    }

    public String getQingxingwoba() {
        return qingxingwoba;
    }

    public void setQingxingwoba(String qingxingwoba) {
        this.qingxingwoba = qingxingwoba;
    }

    public String getJiguangmiaozhunqi() {
        return jiguangmiaozhunqi;
    }

    public void setJiguangmiaozhunqi(String jiguangmiaozhunqi) {
        this.jiguangmiaozhunqi = jiguangmiaozhunqi;
    }

    public String getZhanshuqiangtuo() {
        return zhanshuqiangtuo;
    }

    public void setZhanshuqiangtuo(String zhanshuqiangtuo) {
        this.zhanshuqiangtuo = zhanshuqiangtuo;
    }

    public void setQiangtuo(String qiangtuo) {
        this.qiangtuo = qiangtuo;
    }

    public String getQiangtuo() {
        return qiangtuo;
    }

    public void setTuosaiban(String tuosaiban) {
        this.tuosaiban = tuosaiban;
    }

    public String getTuosaiban() {
        return tuosaiban;
    }

    //枪
    public static class GunListBean{
        /**
         * Raw input for one gun: three force values and three attachment lists, each a
         * semicolon-separated string of tokens such as buchangqi or chuizhiwoba.
         */
        public int zhan_press_gun_force = 0;
        public int dun_press_gun_force = 0;
        public int pa_press_gun_force = 0;

        /**
         * Used as the map key in BeantoHashMap; a null name is stored under HashMap's null key.
         */
        public String gun_name;

        /**
         * An empty string splits to a single empty token that matches no case, so the gun ends up
         * with only the none entry; a null list is skipped and gives the same result.
         */
        public String qiangkou = "";
        public String woba = "";
        public String qiangtuo = "";

        public int getZhan_press_gun_force() {
            return zhan_press_gun_force;
        }

        public void setZhan_press_gun_force(int zhan_press_gun_force) {
            this.zhan_press_gun_force = zhan_press_gun_force;
        }

        public int getDun_press_gun_force() {
            return dun_press_gun_force;
        }

        public void setDun_press_gun_force(int dun_press_gun_force) {
            this.dun_press_gun_force = dun_press_gun_force;
        }

        public int getPa_press_gun_force() {
            return pa_press_gun_force;
        }

        public void setPa_press_gun_force(int pa_press_gun_force) {
            this.pa_press_gun_force = pa_press_gun_force;
        }

        public String getGun_name() {
            return gun_name;
        }

        public void setGun_name(String gun_name) {
            this.gun_name = gun_name;
        }

        public String getQiangkou() {
            return qiangkou;
        }

        public void setQiangkou(String qiangkou) {
            this.qiangkou = qiangkou;
        }

        public String getWoba() {
            return woba;
        }

        public void setWoba(String woba) {
            this.woba = woba;
        }

        public String getQiangtuo() {
            return qiangtuo;
        }

        public void setQiangtuo(String qiangtuo) {
            this.qiangtuo = qiangtuo;
        }
    }
    /**
     * Returns the live list, so callers can add or remove guns directly before calling
     * BeantoHashMap.
     */
    public ArrayList<GunListBean> getGun_list() {
        return gun_list;
    }
    /**
     * Appends rather than replaces: calling it twice keeps both batches, and passing null throws
     * NullPointerException from addAll.
     */
    public void setGun_list(List<GunListBean> gun_list) {
        this.gun_list.addAll(gun_list);
    }
    /**
     * Starts empty and is walked in list order, so when two guns share a name the later gun's
     * entry overwrites the earlier one in the map.
     */
    public ArrayList<GunListBean> gun_list = new ArrayList<GunListBean>();



    /**
     * Builds a fresh map from gun name to PressGunForce on every call. Descriptor parsing must run
     * first because the loop over guns only adds references to the parsed objects. Example:
     * outside zh/CN, a gun whose woba is chuizhiwoba;muzhiwoba gets supportwoba of none, then
     * Vertical grip with force_param -4, then Thumb grip with -2.
     */
    public HashMap<String, PressGunForce> BeantoHashMap(){
        HashMap<String, PressGunForce> mMap = new HashMap<>();

        // Locale values come from LanguageEnvironment. TextUtils.equals treats a null compared
        // with a string as unequal, so a missing language or country falls through to English.
        String country = LanguageEnvironment.getCountry();
        String language = LanguageEnvironment.getLanguage();

        PressGunForcePeiJian none_data;
        PressGunForcePeiJian buchangqi_data;
        PressGunForcePeiJian xiaoyinqi_data;
        PressGunForcePeiJian xiaoyanqi_data;
        PressGunForcePeiJian zhijiaoqianwoba_data;
        PressGunForcePeiJian chuizhiwoba_data;
        PressGunForcePeiJian muzhiwoba_data;
        PressGunForcePeiJian banjieshiwoba_data;
        PressGunForcePeiJian qingxingwoba_data;
        PressGunForcePeiJian jiguangmiaozhunqi_data;
        PressGunForcePeiJian zhanshuqiangtuo_data;
        PressGunForcePeiJian qiangtuo_data;
        PressGunForcePeiJian tuosaiban_data;

        String[] none_array = none.split(",");
        none_data = new PressGunForcePeiJian();

        boolean isChina = false;

        // Chinese names are used only for language zh together with country CN; any other pair,
        // including zh with a different country, takes the en value.
        if (TextUtils.equals(language, "zh") && TextUtils.equals(country, "CN")){
            isChina = true;
        }else {
            isChina = false;
        }

        // The none entry's force_param is set to 0 without reading its value, so changing the
        // number in that descriptor has no effect; its name is still chosen by locale.
        for (String obj : none_array){
            String[] obj_array = obj.split(":");
            if (obj_array[0].equals("force_param")){
                none_data.force_param = 0;
            }else if (isChina && TextUtils.equals(obj_array[0], "zh")){
                none_data.name = obj_array[1];
            }else if (!isChina && TextUtils.equals(obj_array[0], "en")){
                none_data.name = obj_array[1];
            }
        }

        String[] buchangqi_array = buchangqi.split(",");
        buchangqi_data = new PressGunForcePeiJian();

        // Every descriptor is parsed the same way: split on commas, split each piece on colons,
        // then act on the key. Example outside zh/CN: the default compensator string yields name
        // Compensator and force_param -2. Keys other than force_param, zh and en are ignored, a
        // repeated key keeps its last value, and a non-numeric force_param throws
        // NumberFormatException.
        for (String obj : buchangqi_array){
            String[] obj_array = obj.split(":");
            if (obj_array[0].equals("force_param")){
                buchangqi_data.force_param = Integer.parseInt(obj_array[1]);
            }else if (isChina && TextUtils.equals(obj_array[0], "zh")){
                buchangqi_data.name = obj_array[1];
            }else if (!isChina && TextUtils.equals(obj_array[0], "en")){
                buchangqi_data.name = obj_array[1];
            }
        }

        String[] xiaoyinqi_array = xiaoyinqi.split(",");
        xiaoyinqi_data = new PressGunForcePeiJian();

        for (String obj : xiaoyinqi_array){
            String[] obj_array = obj.split(":");
            if (obj_array[0].equals("force_param")){
                xiaoyinqi_data.force_param = Integer.parseInt(obj_array[1]);
            }else if (isChina && TextUtils.equals(obj_array[0], "zh")){
                xiaoyinqi_data.name = obj_array[1];
            }else if (!isChina && TextUtils.equals(obj_array[0], "en")){
                xiaoyinqi_data.name = obj_array[1];
            }
        }

        String[] xiaoyanqi_array = xiaoyanqi.split(",");
        xiaoyanqi_data = new PressGunForcePeiJian();

        for (String obj : xiaoyanqi_array){
            String[] obj_array = obj.split(":");
            if (obj_array[0].equals("force_param")){
                xiaoyanqi_data.force_param = Integer.parseInt(obj_array[1]);
            }else if (isChina && TextUtils.equals(obj_array[0], "zh")){
                xiaoyanqi_data.name = obj_array[1];
            }else if (!isChina && TextUtils.equals(obj_array[0], "en")){
                xiaoyanqi_data.name = obj_array[1];
            }
        }

        String[] zhijiaoqianwoba_array = zhijiaoqianwoba.split(",");
        zhijiaoqianwoba_data = new PressGunForcePeiJian();

        for (String obj : zhijiaoqianwoba_array){
            String[] obj_array = obj.split(":");
            if (obj_array[0].equals("force_param")){
                zhijiaoqianwoba_data.force_param = Integer.parseInt(obj_array[1]);
            }else if (isChina && TextUtils.equals(obj_array[0], "zh")){
                zhijiaoqianwoba_data.name = obj_array[1];
            }else if (!isChina && TextUtils.equals(obj_array[0], "en")){
                zhijiaoqianwoba_data.name = obj_array[1];
            }
        }

        String[] chuizhiwoba_array = chuizhiwoba.split(",");
        chuizhiwoba_data = new PressGunForcePeiJian();

        for (String obj : chuizhiwoba_array){
            String[] obj_array = obj.split(":");
            if (obj_array[0].equals("force_param")){
                chuizhiwoba_data.force_param = Integer.parseInt(obj_array[1]);
            }else if (isChina && TextUtils.equals(obj_array[0], "zh")){
                chuizhiwoba_data.name = obj_array[1];
            }else if (!isChina && TextUtils.equals(obj_array[0], "en")){
                chuizhiwoba_data.name = obj_array[1];
            }
        }

        String[] muzhiwoba_array = muzhiwoba.split(",");
        muzhiwoba_data = new PressGunForcePeiJian();

        for (String obj : muzhiwoba_array){
            String[] obj_array = obj.split(":");
            if (obj_array[0].equals("force_param")){
                muzhiwoba_data.force_param = Integer.parseInt(obj_array[1]);
            }else if (isChina && TextUtils.equals(obj_array[0], "zh")){
                muzhiwoba_data.name = obj_array[1];
            }else if (!isChina && TextUtils.equals(obj_array[0], "en")){
                muzhiwoba_data.name = obj_array[1];
            }
        }

        String[] banjieshiwoba_array = banjieshiwoba.split(",");
        banjieshiwoba_data = new PressGunForcePeiJian();

        for (String obj : banjieshiwoba_array){
            String[] obj_array = obj.split(":");
            if (obj_array[0].equals("force_param")){
                banjieshiwoba_data.force_param = Integer.parseInt(obj_array[1]);
            }else if (isChina && TextUtils.equals(obj_array[0], "zh")){
                banjieshiwoba_data.name = obj_array[1];
            }else if (!isChina && TextUtils.equals(obj_array[0], "en")){
                banjieshiwoba_data.name = obj_array[1];
            }
        }

        String[] qingxingwoba_array = qingxingwoba.split(",");
        qingxingwoba_data = new PressGunForcePeiJian();

        for (String obj : qingxingwoba_array){
            String[] obj_array = obj.split(":");
            if (obj_array[0].equals("force_param")){
                qingxingwoba_data.force_param = Integer.parseInt(obj_array[1]);
            }else if (isChina && TextUtils.equals(obj_array[0], "zh")){
                qingxingwoba_data.name = obj_array[1];
            }else if (!isChina && TextUtils.equals(obj_array[0], "en")){
                qingxingwoba_data.name = obj_array[1];
            }
        }

        String[] jiguangmiaozhunqi_array = jiguangmiaozhunqi.split(",");
        jiguangmiaozhunqi_data = new PressGunForcePeiJian();

        for (String obj : jiguangmiaozhunqi_array){
            String[] obj_array = obj.split(":");
            if (obj_array[0].equals("force_param")){
                jiguangmiaozhunqi_data.force_param = Integer.parseInt(obj_array[1]);
            }else if (isChina && TextUtils.equals(obj_array[0], "zh")){
                jiguangmiaozhunqi_data.name = obj_array[1];
            }else if (!isChina && TextUtils.equals(obj_array[0], "en")){
                jiguangmiaozhunqi_data.name = obj_array[1];
            }
        }

        String[] zhanshuqiangtuo_array = zhanshuqiangtuo.split(",");
        zhanshuqiangtuo_data = new PressGunForcePeiJian();

        for (String obj : zhanshuqiangtuo_array){
            String[] obj_array = obj.split(":");
            if (obj_array[0].equals("force_param")){
                zhanshuqiangtuo_data.force_param = Integer.parseInt(obj_array[1]);
            }else if (isChina && TextUtils.equals(obj_array[0], "zh")){
                zhanshuqiangtuo_data.name = obj_array[1];
            }else if (!isChina && TextUtils.equals(obj_array[0], "en")){
                zhanshuqiangtuo_data.name = obj_array[1];
            }
        }

        String[] qiangtuo_array = qiangtuo.split(",");
        qiangtuo_data = new PressGunForcePeiJian();

        for (String obj : qiangtuo_array){
            String[] obj_array = obj.split(":");
            if (obj_array[0].equals("force_param")){
                qiangtuo_data.force_param = Integer.parseInt(obj_array[1]);
            }else if (isChina && TextUtils.equals(obj_array[0], "zh")){
                qiangtuo_data.name = obj_array[1];
            }else if (!isChina && TextUtils.equals(obj_array[0], "en")){
                qiangtuo_data.name = obj_array[1];
            }
        }

        String[] tuosaiban_array = tuosaiban.split(",");
        tuosaiban_data = new PressGunForcePeiJian();

        for (String obj : tuosaiban_array){
            String[] obj_array = obj.split(":");
            if (obj_array[0].equals("force_param")){
                tuosaiban_data.force_param = Integer.parseInt(obj_array[1]);
            }else if (isChina && TextUtils.equals(obj_array[0], "zh")){
                tuosaiban_data.name = obj_array[1];
            }else if (!isChina && TextUtils.equals(obj_array[0], "en")){
                tuosaiban_data.name = obj_array[1];
            }
        }

        // An empty gun_list returns an empty map.
        for (GunListBean gunListBean : gun_list){
            PressGunForce data = new PressGunForce();

            data.zhan_press_gun_force = gunListBean.zhan_press_gun_force;
            data.dun_press_gun_force = gunListBean.dun_press_gun_force;
            data.pa_press_gun_force = gunListBean.pa_press_gun_force;
            // The none entry is added before any tokens are matched, so index 0 of each vector is
            // the no-attachment choice.
            data.supportqiangkou.add(none_data);

            if (gunListBean.qiangkou != null) {
                String[] qiangkou_array = gunListBean.qiangkou.split(";");
                for (String obj : qiangkou_array) {
                    // Tokens are matched case-sensitively and without trimming, so a token with
                    // surrounding spaces, or an unknown token, is skipped silently; a token listed
                    // twice is added twice.
                    switch (obj) {
                        case "buchangqi":
                            data.supportqiangkou.add(buchangqi_data);
                            break;
                        case "xiaoyinqi":
                            data.supportqiangkou.add(xiaoyinqi_data);
                            break;
                        case "xiaoyanqi":
                            data.supportqiangkou.add(xiaoyanqi_data);
                            break;
                    }
                }
            }

            data.supportwoba.add(none_data);

            if (gunListBean.woba != null) {
                String[] woba_array = gunListBean.woba.split(";");
                for (String obj : woba_array) {
                    switch (obj) {
                        case "zhijiaoqianwoba":
                            data.supportwoba.add(zhijiaoqianwoba_data);
                            break;
                        case "chuizhiwoba":
                            data.supportwoba.add(chuizhiwoba_data);
                            break;
                        case "muzhiwoba":
                            data.supportwoba.add(muzhiwoba_data);
                            break;
                        case "banjieshiwoba":
                            data.supportwoba.add(banjieshiwoba_data);
                            break;
                        case "qingxingwoba":
                            data.supportwoba.add(qingxingwoba_data);
                            break;
                        // The laser sight token is matched in this switch, so it lands in the grip
                        // vector alongside the grips.
                        case "jiguangmiaozhunqi":
                            data.supportwoba.add(jiguangmiaozhunqi_data);
                            break;
                    }
                }
            }
            // The butt vector follows the same pattern as the two above, with its own three
            // tokens.
            data.supportqiangtuo.add(none_data);

            if (gunListBean.qiangtuo != null) {
                String[] gun_qiangtuo_array = gunListBean.qiangtuo.split(";");
                for (String obj : gun_qiangtuo_array) {
                    switch (obj) {
                        case "zhanshuqiangtuo":
                            data.supportqiangtuo.add(zhanshuqiangtuo_data);
                            break;
                        case "qiangtuo":
                            data.supportqiangtuo.add(qiangtuo_data);
                            break;
                        case "tuosaiban":
                            data.supportqiangtuo.add(tuosaiban_data);
                            break;
                    }
                }
            }

            mMap.put(gunListBean.gun_name, data);
        }

        return mMap;
    }
}

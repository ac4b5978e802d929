package com.pelriren.geekgamer.FloatView;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamerbluetoothnative.utils.JavaParserBLEData;

import java.util.HashMap;
import java.util.Map;

/**
 * Key icon names (the keyname_icon of a key config, and the names the device parser gives) to
 * their images, and keyboard key codes to the same images.
 */
public class KeyIconMap {

    private static final HashMap<String, Integer> sKeyIconMap = new HashMap<>();

    static {
        sKeyIconMap.put("alt_plus_0", R.mipmap.alt_plus_0);
        sKeyIconMap.put("alt_plus_1", R.mipmap.alt_plus_1);
        sKeyIconMap.put("alt_plus_2", R.mipmap.alt_plus_2);
        sKeyIconMap.put("alt_plus_3", R.mipmap.alt_plus_3);
        sKeyIconMap.put("alt_plus_4", R.mipmap.alt_plus_4);
        sKeyIconMap.put("alt_plus_5", R.mipmap.alt_plus_5);
        sKeyIconMap.put("alt_plus_6", R.mipmap.alt_plus_6);
        sKeyIconMap.put("alt_plus_7", R.mipmap.alt_plus_7);
        sKeyIconMap.put("alt_plus_8", R.mipmap.alt_plus_8);
        sKeyIconMap.put("alt_plus_9", R.mipmap.alt_plus_9);
        sKeyIconMap.put("alt_plus_a", R.mipmap.alt_plus_a);
        sKeyIconMap.put("alt_plus_c", R.mipmap.alt_plus_c);
        sKeyIconMap.put("alt_plus_d", R.mipmap.alt_plus_d);
        sKeyIconMap.put("alt_plus_e", R.mipmap.alt_plus_e);
        sKeyIconMap.put("alt_plus_f", R.mipmap.alt_plus_f);
        sKeyIconMap.put("alt_plus_g", R.mipmap.alt_plus_g);
        sKeyIconMap.put("alt_plus_h", R.mipmap.alt_plus_h);
        sKeyIconMap.put("alt_plus_i", R.mipmap.alt_plus_i);
        sKeyIconMap.put("alt_plus_j", R.mipmap.alt_plus_j);
        sKeyIconMap.put("alt_plus_k", R.mipmap.alt_plus_k);
        sKeyIconMap.put("alt_plus_l", R.mipmap.alt_plus_l);
        sKeyIconMap.put("alt_plus_m", R.mipmap.alt_plus_m);
        sKeyIconMap.put("alt_plus_n", R.mipmap.alt_plus_n);
        sKeyIconMap.put("alt_plus_o", R.mipmap.alt_plus_o);
        sKeyIconMap.put("alt_plus_p", R.mipmap.alt_plus_p);
        sKeyIconMap.put("alt_plus_q", R.mipmap.alt_plus_q);
        sKeyIconMap.put("alt_plus_r", R.mipmap.alt_plus_r);
        sKeyIconMap.put("alt_plus_space", R.mipmap.alt_plus_space);
        sKeyIconMap.put("alt_plus_t", R.mipmap.alt_plus_t);
        sKeyIconMap.put("alt_plus_u", R.mipmap.alt_plus_u);
        sKeyIconMap.put("alt_plus_v", R.mipmap.alt_plus_v);
        sKeyIconMap.put("alt_plus_w", R.mipmap.alt_plus_w);
        sKeyIconMap.put("alt_plus_x", R.mipmap.alt_plus_x);
        sKeyIconMap.put("alt_plus_y", R.mipmap.alt_plus_y);
        sKeyIconMap.put("alt_plus_z", R.mipmap.alt_plus_z);
        sKeyIconMap.put("back", R.mipmap.back);
        sKeyIconMap.put("ctrl_plus_0", R.mipmap.ctrl_plus_0);
        sKeyIconMap.put("ctrl_plus_1", R.mipmap.ctrl_plus_1);
        sKeyIconMap.put("ctrl_plus_2", R.mipmap.ctrl_plus_2);
        sKeyIconMap.put("ctrl_plus_7", R.mipmap.ctrl_plus_7);
        sKeyIconMap.put("ctrl_plus_8", R.mipmap.ctrl_plus_8);
        sKeyIconMap.put("ctrl_plus_9", R.mipmap.ctrl_plus_9);
        sKeyIconMap.put("ctrl_plus_a", R.mipmap.ctrl_plus_a);
        sKeyIconMap.put("ctrl_plus_c", R.mipmap.ctrl_plus_c);
        sKeyIconMap.put("ctrl_plus_d", R.mipmap.ctrl_plus_d);
        sKeyIconMap.put("ctrl_plus_e", R.mipmap.ctrl_plus_e);
        sKeyIconMap.put("ctrl_plus_f", R.mipmap.ctrl_plus_f);
        sKeyIconMap.put("ctrl_plus_g", R.mipmap.ctrl_plus_g);
        sKeyIconMap.put("ctrl_plus_h", R.mipmap.ctrl_plus_h);
        sKeyIconMap.put("ctrl_plus_i", R.mipmap.ctrl_plus_i);
        sKeyIconMap.put("ctrl_plus_j", R.mipmap.ctrl_plus_j);
        sKeyIconMap.put("ctrl_plus_k", R.mipmap.ctrl_plus_k);
        sKeyIconMap.put("ctrl_plus_l", R.mipmap.ctrl_plus_l);
        sKeyIconMap.put("ctrl_plus_m", R.mipmap.ctrl_plus_m);
        sKeyIconMap.put("ctrl_plus_n", R.mipmap.ctrl_plus_n);
        sKeyIconMap.put("ctrl_plus_o", R.mipmap.ctrl_plus_o);
        sKeyIconMap.put("ctrl_plus_p", R.mipmap.ctrl_plus_p);
        sKeyIconMap.put("ctrl_plus_q", R.mipmap.ctrl_plus_q);
        sKeyIconMap.put("ctrl_plus_r", R.mipmap.ctrl_plus_r);
        sKeyIconMap.put("ctrl_plus_space", R.mipmap.ctrl_plus_space);
        sKeyIconMap.put("ctrl_plus_u", R.mipmap.ctrl_plus_u);
        sKeyIconMap.put("ctrl_plus_v", R.mipmap.ctrl_plus_v);
        sKeyIconMap.put("ctrl_plus_w", R.mipmap.ctrl_plus_w);
        sKeyIconMap.put("ctrl_plus_y", R.mipmap.ctrl_plus_y);
        sKeyIconMap.put("ctrl_plus_z", R.mipmap.ctrl_plus_z);
        sKeyIconMap.put("ic_a", R.mipmap.ic_a);
        sKeyIconMap.put("ic_alt", R.mipmap.ic_alt);
        sKeyIconMap.put("ic_b", R.mipmap.ic_b);
        sKeyIconMap.put("ic_bolang", R.mipmap.ic_bolang);
        sKeyIconMap.put("ic_c", R.mipmap.ic_c);
        sKeyIconMap.put("ic_caps", R.mipmap.ic_caps);
        sKeyIconMap.put("ic_clear_back", R.mipmap.ic_clear_back);
        sKeyIconMap.put("ic_d", R.mipmap.ic_d);
        sKeyIconMap.put("ic_denghao", R.mipmap.ic_denghao);
        sKeyIconMap.put("ic_douhao", R.mipmap.ic_douhao);
        sKeyIconMap.put("ic_down", R.mipmap.ic_down);
        sKeyIconMap.put("ic_e", R.mipmap.ic_e);
        sKeyIconMap.put("ic_eight", R.mipmap.ic_eight);
        sKeyIconMap.put("ic_enter", R.mipmap.ic_enter);
        sKeyIconMap.put("ic_esc", R.mipmap.ic_esc);
        sKeyIconMap.put("ic_f", R.mipmap.ic_f);
        sKeyIconMap.put("ic_f_eight", R.mipmap.ic_f_eight);
        sKeyIconMap.put("ic_f_eleven", R.mipmap.ic_f_eleven);
        sKeyIconMap.put("ic_f_five", R.mipmap.ic_f_five);
        sKeyIconMap.put("ic_f_four", R.mipmap.ic_f_four);
        sKeyIconMap.put("ic_f_nine", R.mipmap.ic_f_nine);
        sKeyIconMap.put("ic_f_one", R.mipmap.ic_f_one);
        sKeyIconMap.put("ic_f_seven", R.mipmap.ic_f_seven);
        sKeyIconMap.put("ic_f_six", R.mipmap.ic_f_six);
        sKeyIconMap.put("ic_f_ten", R.mipmap.ic_f_ten);
        sKeyIconMap.put("ic_f_three", R.mipmap.ic_f_three);
        sKeyIconMap.put("ic_f_twelve", R.mipmap.ic_f_twelve);
        sKeyIconMap.put("ic_f_two", R.mipmap.ic_f_two);
        sKeyIconMap.put("ic_fangxiangjian", R.mipmap.ic_fangxiangjian);
        sKeyIconMap.put("ic_fenhao", R.mipmap.ic_fenhao);
        sKeyIconMap.put("ic_five", R.mipmap.ic_five);
        sKeyIconMap.put("ic_four", R.mipmap.ic_four);
        sKeyIconMap.put("ic_g", R.mipmap.ic_g);
        sKeyIconMap.put("ic_h", R.mipmap.ic_h);
        sKeyIconMap.put("ic_handle_auto", R.mipmap.ic_handle_auto);
        sKeyIconMap.put("ic_handle_clean", R.mipmap.ic_handle_clean);
        sKeyIconMap.put("ic_handle_help", R.mipmap.ic_handle_help);
        sKeyIconMap.put("ic_handle_home", R.mipmap.ic_handle_home);
        sKeyIconMap.put("ic_handle_lthumb", R.mipmap.ic_handle_lthumb);
        sKeyIconMap.put("ic_handle_menu", R.mipmap.ic_handle_menu);
        sKeyIconMap.put("ic_handle_mode", R.mipmap.ic_handle_mode);
        sKeyIconMap.put("ic_handle_res", R.mipmap.ic_handle_res);
        sKeyIconMap.put("ic_handle_turbo", R.mipmap.ic_handle_turbo);
        sKeyIconMap.put("ic_i", R.mipmap.ic_i);
        sKeyIconMap.put("ic_j", R.mipmap.ic_j);
        sKeyIconMap.put("ic_jianhao", R.mipmap.ic_jianhao);
        sKeyIconMap.put("ic_juhao", R.mipmap.ic_juhao);
        sKeyIconMap.put("ic_k", R.mipmap.ic_k);
        sKeyIconMap.put("ic_kongge", R.mipmap.ic_kongge);
        sKeyIconMap.put("ic_l", R.mipmap.ic_l);
        sKeyIconMap.put("ic_l_alt", R.mipmap.ic_l_alt);
        sKeyIconMap.put("ic_lctrl", R.mipmap.ic_lctrl);
        sKeyIconMap.put("ic_left", R.mipmap.ic_left);
        sKeyIconMap.put("ic_lift", R.mipmap.ic_lift);
        sKeyIconMap.put("ic_lsthift", R.mipmap.ic_lsthift);
        sKeyIconMap.put("ic_m", R.mipmap.ic_m);
        sKeyIconMap.put("ic_m1", R.mipmap.ic_m1);
        sKeyIconMap.put("ic_maohao", R.mipmap.ic_maohao);
        sKeyIconMap.put("ic_mark", R.mipmap.ic_mark);
        sKeyIconMap.put("ic_mouse", R.mipmap.ic_mouse);
        sKeyIconMap.put("ic_mouse_left", R.mipmap.ic_mouse_left);
        sKeyIconMap.put("ic_mouse_right", R.mipmap.ic_mouse_right);
        sKeyIconMap.put("ic_mouse_zhong", R.mipmap.ic_mouse_zhong);
        sKeyIconMap.put("ic_mouse_zhongshang", R.mipmap.ic_mouse_zhongshang);
        sKeyIconMap.put("ic_mouse_zhongxia", R.mipmap.ic_mouse_zhongxia);
        sKeyIconMap.put("ic_n", R.mipmap.ic_n);
        sKeyIconMap.put("ic_nine", R.mipmap.ic_nine);
        sKeyIconMap.put("ic_o", R.mipmap.ic_o);
        sKeyIconMap.put("ic_one", R.mipmap.ic_one);
        sKeyIconMap.put("ic_p", R.mipmap.ic_p);
        sKeyIconMap.put("ic_q", R.mipmap.ic_q);
        sKeyIconMap.put("ic_r", R.mipmap.ic_r);
        sKeyIconMap.put("ic_r_alt", R.mipmap.ic_r_alt);
        sKeyIconMap.put("ic_rctrl", R.mipmap.ic_rctrl);
        sKeyIconMap.put("ic_right", R.mipmap.ic_right);
        sKeyIconMap.put("ic_rocker_l", R.mipmap.ic_rocker_l);
        sKeyIconMap.put("ic_rocker_r", R.mipmap.ic_rocker_r);
        sKeyIconMap.put("ic_roller", R.mipmap.ic_roller);
        sKeyIconMap.put("ic_rshift", R.mipmap.ic_rshift);
        sKeyIconMap.put("ic_rtub", R.mipmap.ic_rtub);
        sKeyIconMap.put("ic_s", R.mipmap.ic_s);
        sKeyIconMap.put("ic_select", R.mipmap.ic_select);
        sKeyIconMap.put("ic_seven", R.mipmap.ic_seven);
        sKeyIconMap.put("ic_six", R.mipmap.ic_six);
        sKeyIconMap.put("ic_t", R.mipmap.ic_t);
        sKeyIconMap.put("ic_tab", R.mipmap.ic_tab);
        sKeyIconMap.put("ic_three", R.mipmap.ic_three);
        sKeyIconMap.put("ic_two", R.mipmap.ic_two);
        sKeyIconMap.put("ic_u", R.mipmap.ic_u);
        sKeyIconMap.put("ic_up", R.mipmap.ic_up);
        sKeyIconMap.put("ic_v", R.mipmap.ic_v);
        sKeyIconMap.put("ic_w", R.mipmap.ic_w);
        sKeyIconMap.put("ic_win_menu", R.mipmap.ic_win_menu);
        sKeyIconMap.put("ic_x", R.mipmap.ic_x);
        sKeyIconMap.put("ic_y", R.mipmap.ic_y);
        sKeyIconMap.put("ic_youhuaxian", R.mipmap.ic_youhuaxian);
        sKeyIconMap.put("ic_z", R.mipmap.ic_z);
        sKeyIconMap.put("ic_zero", R.mipmap.ic_zero);
        sKeyIconMap.put("ic_zhongkuohao_l", R.mipmap.ic_zhongkuohao_l);
        sKeyIconMap.put("ic_zhongkuohao_r", R.mipmap.ic_zhongkuohao_r);
        sKeyIconMap.put("ic_zuohuaxian", R.mipmap.ic_zuohuaxian);
        sKeyIconMap.put("l1_a", R.mipmap.l1_a);
        sKeyIconMap.put("l1_b", R.mipmap.l1_b);
        sKeyIconMap.put("l1_r1", R.mipmap.l1_r1);
        sKeyIconMap.put("l1_r2", R.mipmap.l1_r2);
        sKeyIconMap.put("l1_x", R.mipmap.l1_x);
        sKeyIconMap.put("l1_y", R.mipmap.l1_y);
        sKeyIconMap.put("l2_a", R.mipmap.l2_a);
        sKeyIconMap.put("l2_b", R.mipmap.l2_b);
        sKeyIconMap.put("l2_r1", R.mipmap.l2_r1);
        sKeyIconMap.put("l2_r2", R.mipmap.l2_r2);
        sKeyIconMap.put("l2_x", R.mipmap.l2_x);
        sKeyIconMap.put("l2_y", R.mipmap.l2_y);
        sKeyIconMap.put("l_1", R.mipmap.l_1);
        sKeyIconMap.put("l_2", R.mipmap.l_2);
        sKeyIconMap.put("r1_a", R.mipmap.r1_a);
        sKeyIconMap.put("r1_b", R.mipmap.r1_b);
        sKeyIconMap.put("r1_x", R.mipmap.r1_x);
        sKeyIconMap.put("r1_y", R.mipmap.r1_y);
        sKeyIconMap.put("r2_a", R.mipmap.r2_a);
        sKeyIconMap.put("r2_b", R.mipmap.r2_b);
        sKeyIconMap.put("r2_x", R.mipmap.r2_x);
        sKeyIconMap.put("r2_y", R.mipmap.r2_y);
        sKeyIconMap.put("r_1", R.mipmap.r_1);
        sKeyIconMap.put("r_2", R.mipmap.r_2);
        sKeyIconMap.put("start", R.mipmap.start);
    }

    public static HashMap<String, Integer> getKeyIconMap() {
        return sKeyIconMap;
    }

    /** Key code (decimal, as the parser reports it) → image of that key's icon. */
    public static HashMap<Integer, Integer> getKeyCodeImgMap() {
        HashMap<Integer, Integer> map = new HashMap<>();
        for (Map.Entry<String, String> e : JavaParserBLEData.mKeyCodeNameMap.entrySet()) {
            Integer img = sKeyIconMap.get(e.getValue());
            if (img != null) {
                map.put(Integer.parseInt(e.getKey()), img);
            }
        }
        return map;
    }
}

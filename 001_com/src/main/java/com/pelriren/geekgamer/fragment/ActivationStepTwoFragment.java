/*
 * Second step of the activation guide: it builds an HTML list of steps from string resources and
 * picks a guide illustration, both chosen by device type, model name, manufacturer and locale. All
 * of the work happens once, in initData, called from onCreateView. It reads global state from
 * VariableData and Constant, so those values must be filled in before the view is created; they
 * are not read again if they change later. Steps are joined with "<br />" and rendered through
 * Html.fromHtml. isDoubleChipDevice decides between two step variants for device type 0.
 */
package com.pelriren.geekgamer.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.widget.GIFView;
import com.prirario.utils.Constant;
import com.prirario.utils.LanguageEnvironment;
import com.prirario.utils.VariableData;

public class ActivationStepTwoFragment extends Fragment {
    private static final String TAG = "ActTwoStep";

    /**
     * Shows the animated guide. For some models it is paused and cleared, and a static image goes
     * into iv_activator_step_two instead.
     */
    private GIFView mGif_activator_guild;
    private ImageView iv_activator_step_two;
    private TextView mTv_step_one;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_activatorguildsteptwo, null);
        mTv_step_one = mView.findViewById(R.id.tv_step_one);
        mGif_activator_guild = mView.findViewById(R.id.gif_activator_guild);
        iv_activator_step_two = mView.findViewById(R.id.iv_activator_step_two);

        initData();
        return mView;
    }

    private void initData() {
        // Every step after the first is appended with a leading "<br />", so steps render on
        // separate lines without a trailing break.
        String stepContent = "";
        String manufacturer = Build.MANUFACTURER;
        // Device type 0 has two texts. A model not found in the double-chip list gets the five
        // "mapping mode" steps; a double-chip model gets four steps. In both texts one step swaps
        // in a manufacturer-specific string.
        if (VariableData.DEVICE_TYPE == 0) {
            if (!isDoubleChipDevice(VariableData.ModelName)) {
                stepContent = getString(R.string.activate_wz_mapping_mode_step_one) + "<br />" + getString(R.string.activate_wz_mapping_mode_step_two);
                if (!manufacturer.equals("HUAWEI")) {
                    stepContent +=  "<br />" + getString(R.string.activate_wz_mapping_mode_step_three);
                } else {
                    stepContent += "<br />" + getString(R.string.activate_wz_mapping_mode_step_three_hw);
                }
                stepContent += "<br />" + getString(R.string.activate_wz_mapping_mode_step_four) +
                        "<br />" + getString(R.string.activate_wz_mapping_mode_step_five);

            } else {
                // Example: a double-chip model on any other manufacturer yields step_one<br
                // />step_two<br />step_three<br />step_four.
                stepContent = getString(R.string.activate_wz_step_one);
                if (!manufacturer.equals("HUAWEI")) {
                    stepContent += "<br />" + getString(R.string.activate_wz_step_two);
                } else {
                    stepContent += "<br />" + getString(R.string.activate_wz_step_two_hw);
                }
                stepContent += "<br />" + getString(R.string.activate_wz_step_three) +
                        "<br />" + getString(R.string.activate_wz_step_four);
            }

        } else {
            // TextUtils.equals accepts null, so a null or unlisted USB model name falls through to
            // the generic first step.
            if (TextUtils.equals(VariableData.UsbModelName, "CH-AAB")) {
                stepContent = getString(R.string.activate_step_one_aobing);
            } else if (TextUtils.equals(VariableData.UsbModelName, "ZJ-AH") || TextUtils.equals(VariableData.UsbModelName, "ZJ-TH07")
                    || TextUtils.equals(VariableData.UsbModelName, "CH-GP-TH") || TextUtils.equals(VariableData.UsbModelName, "ZJ-MYPRO")
                    || TextUtils.equals(VariableData.UsbModelName, "ZJ-TH05")) {
                stepContent = getString(R.string.activate_step_one_ah);

            } else if (TextUtils.equals(VariableData.UsbModelName, "ZJ-TH15") || TextUtils.equals(VariableData.UsbModelName, "ZJ-G15")
                    || TextUtils.equals(VariableData.UsbModelName, "ZJ-SK") || TextUtils.equals(VariableData.UsbModelName, "ZJ-D02")
                    || TextUtils.equals(VariableData.UsbModelName, "ZJ-Aob") || TextUtils.equals(VariableData.UsbModelName, "ZJ-V03")
                    || TextUtils.equals(VariableData.UsbModelName, "ZJ-S07") || TextUtils.equals(VariableData.UsbModelName, "ZJ-MEMO")
                    || TextUtils.equals(VariableData.UsbModelName, "ZJ-SL") || TextUtils.equals(VariableData.UsbModelName, "ZJ-H17")
                    || TextUtils.equals(VariableData.UsbModelName, "ZJ-LZC1") || TextUtils.equals(VariableData.UsbModelName, "ZJ-YX")
                    || TextUtils.equals(VariableData.UsbModelName, "ZJ-MINI") || TextUtils.equals(VariableData.UsbModelName, "ZJ-JS65")) {
                stepContent = getString(R.string.activate_step_one_th15);

            } else {
                stepContent = getString(R.string.activate_step_one);
            }

            // Steps two to five are shared by every model in this branch; only step two changes by
            // manufacturer.
            if (!manufacturer.equals("HUAWEI")) {
                stepContent += "<br />" + getString(R.string.activate_step_two);
            } else {
                stepContent += "<br />" + getString(R.string.activate_step_two_huawei);
            }
            stepContent += "<br />" + getString(R.string.activate_step_three) +
                    "<br />" + getString(R.string.activate_step_four) +
                    "<br />" + getString(R.string.activate_step_five);
        }

        // Two breaks in a row leave a blank line between the steps and the reactivation notice.
        stepContent += "<br />";
        stepContent += "<br />" + getString(R.string.reactivation_notice);
        Spanned spanned = Html.fromHtml(stepContent);
        mTv_step_one.setText(spanned);

        //用来判断语言和国家
        String country = LanguageEnvironment.getCountry();
        String language = LanguageEnvironment.getLanguage();
        // Only device types 0, 1 and 3 are handled. Any other value leaves the illustration views
        // as the layout defines them.
        switch (VariableData.DEVICE_TYPE) {
            case 1:
                // The Chinese asset is picked only when country is "CN" and language is "zh"
                // together. For example, language zh with another country gets the English asset.
                if (country.equals("CN") && language.equals("zh")) {
                    if (!TextUtils.equals(VariableData.UsbModelName, "CH-AAB")) {
                        mGif_activator_guild.setSource(R.mipmap.activationkit_cn);
                    } else {
                        mGif_activator_guild.setSource(R.mipmap.aobing_activate_zh);
                    }

                } else {
                    if (!TextUtils.equals(VariableData.UsbModelName, "CH-AAB")) {
                        mGif_activator_guild.setSource(R.mipmap.activationkit_en);
                    } else {
                        mGif_activator_guild.setSource(R.mipmap.aobing_activate_en);
                    }
                }

                // These model checks run after the default GIF is set, so a matching model
                // replaces it. Here ModelName is used, not UsbModelName, and equals is called on
                // it, so it must not be null for types 1 and 3.
                if (VariableData.ModelName.equals("ZJ-AH")) {
                    if (country.equals("CN") && language.equals("zh")) {
                        mGif_activator_guild.setSource(R.mipmap.activation_ah_zh);
                    } else {
                        mGif_activator_guild.setSource(R.mipmap.activation_ah_en);
                    }

                } else if (VariableData.ModelName.equals("ZJ-D02") || VariableData.ModelName.equals("ZJ-Aob")) {
                    mGif_activator_guild.setSource(R.mipmap.activation_zj_d02);

                } else if (VariableData.ModelName.equals("ZJ-V03")) {
                    // Pausing and clearing the movie stops the GIF view from drawing, so only the
                    // static image stays visible.
                    mGif_activator_guild.pause();
                    mGif_activator_guild.setMovie(null);
                    iv_activator_step_two.setImageResource(R.mipmap.activation_zj_v03);

                } else if (VariableData.ModelName.equals("ZJ-MEMO")) {
                    mGif_activator_guild.pause();
                    mGif_activator_guild.setMovie(null);
                    iv_activator_step_two.setImageResource(R.mipmap.activation_zj_memo);

                }  else if (VariableData.ModelName.equals("ZJ-SL")) {
                    mGif_activator_guild.pause();
                    mGif_activator_guild.setMovie(null);
                    iv_activator_step_two.setImageResource(R.mipmap.activation_zj_sl);

                } else if (VariableData.ModelName.equals("ZJ-H17")) {
                    mGif_activator_guild.pause();
                    mGif_activator_guild.setMovie(null);
                    if (country.equals("CN") && language.equals("zh")) {
                        iv_activator_step_two.setImageResource(R.mipmap.activation_zj_h17);
                    } else {
                        iv_activator_step_two.setImageResource(R.mipmap.activation_zj_h17_en);
                    }

                } else if (VariableData.ModelName.equals("ZJ-LZC1")) {
                    mGif_activator_guild.pause();
                    mGif_activator_guild.setMovie(null);
                    if (country.equals("CN") && language.equals("zh")) {
                        iv_activator_step_two.setImageResource(R.mipmap.activation_zj_lzc1);
                    } else {
                        iv_activator_step_two.setImageResource(R.mipmap.activation_zj_lzc1_en);
                    }

                } else if (VariableData.ModelName.equals("ZJ-YX")) {
                    mGif_activator_guild.pause();
                    mGif_activator_guild.setMovie(null);
                    if (country.equals("CN") && language.equals("zh")) {
                        iv_activator_step_two.setImageResource(R.mipmap.activation_zj_yx);
                    } else {
                        iv_activator_step_two.setImageResource(R.mipmap.activation_zj_yx_en);
                    }

                } else if (VariableData.ModelName.equals("ZJ-MINI")) {
                    mGif_activator_guild.pause();
                    mGif_activator_guild.setMovie(null);
                    if (country.equals("CN") && language.equals("zh")) {
                        iv_activator_step_two.setImageResource(R.mipmap.activation_zj_mini);
                    } else {
                        iv_activator_step_two.setImageResource(R.mipmap.activation_zj_mini_en);
                    }
                }

                break;
            // Type 0 picks only by locale and ignores the model.
            case 0:
                if (country.equals("CN") && language.equals("zh")) {
                    mGif_activator_guild.setSource(R.mipmap.wangzuo_otg_zh);
                } else {
                    mGif_activator_guild.setSource(R.mipmap.wangzuo_otg_en);
                }
                break;
            case 3:
                // Models are matched by exact name; several models share one asset pair.
                if (VariableData.ModelName.equals("CH-GP-TH") || VariableData.ModelName.equals("ZJ-TH07") || VariableData.ModelName.equals("ZJ-MYPRO")) {
                    if (country.equals("CN") && language.equals("zh")) {
                        mGif_activator_guild.setSource(R.mipmap.handle_otg_zh);
                    } else {
                        mGif_activator_guild.setSource(R.mipmap.handle_otg_en);
                    }
                } else if (VariableData.ModelName.equals("ZJ-TH05")) {
                    if (country.equals("CN") && language.equals("zh")) {
                        mGif_activator_guild.setSource(R.mipmap.th05_zh);
                    } else {
                        mGif_activator_guild.setSource(R.mipmap.th05_en);
                    }
                } else if (VariableData.ModelName.equals("ZJ-TH15")) {
                    if (country.equals("CN") && language.equals("zh")) {
                        mGif_activator_guild.setSource(R.mipmap.activation_th15_zh);
                    } else {
                        mGif_activator_guild.setSource(R.mipmap.activation_th15_en);
                    }
                } else if (VariableData.ModelName.equals("ZJ-G15") || VariableData.ModelName.equals("ZJ-SK")) {
                    if (country.equals("CN") && language.equals("zh")) {
                        mGif_activator_guild.setSource(R.mipmap.g15_zh);
                    } else {
                        mGif_activator_guild.setSource(R.mipmap.g15_en);
                    }
                } else if (VariableData.ModelName.equals("ZJ-S07")) {
                    // Sets only the static image; the GIF view is neither paused nor cleared on
                    // this path.
                    iv_activator_step_two.setImageResource(R.mipmap.activation_zj_s07);
                } else if (VariableData.ModelName.equals("ZJ-JS65")) {
                    mGif_activator_guild.pause();
                    mGif_activator_guild.setMovie(null);
                    if (country.equals("CN") && language.equals("zh")) {
                        iv_activator_step_two.setImageResource(R.mipmap.activation_zj_js65);
                    } else {
                        iv_activator_step_two.setImageResource(R.mipmap.activation_zj_js65_en);
                    }

                } else {
                    // Any other model of type 3 gets the generic localized guide.
                    if (country.equals("CN") && language.equals("zh")) {
                        mGif_activator_guild.setSource(R.mipmap.otg_zh);
                    } else {
                        mGif_activator_guild.setSource(R.mipmap.otg_en);
                    }
                }
                break;
        }
    }

    /**
     * Linear exact-match search of the fixed mapping-mode list; null or empty input returns false
     * without searching.
     */
    private boolean isSupportMappingMode(String model) {
        if (model != null && !model.equals("")) {
            for (int i = 0; i < Constant.WZ_MAPPING_MODE_LIST.length; i++) {
                if (model.equals(Constant.WZ_MAPPING_MODE_LIST[i])) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Null or empty input returns false. Matching is exact and case-sensitive.
     */
    private boolean isDoubleChipDevice(String model) {
        if (model != null && !model.equals("")) {
            String[] modelList = Constant.WZ_DOUBLE_SHIP_DEVICE_LIST;
            // A non-null online list fully replaces the built-in one. If the online list is
            // non-null but empty, every model returns false, even one that is in the built-in
            // list.
            if (Constant.WZ_DOUBLE_SHIP_DEVICE_LIST_ONLINE != null) {
                modelList = Constant.WZ_DOUBLE_SHIP_DEVICE_LIST_ONLINE;
            }

            for (int i = 0; i < modelList.length; i++) {
                if (model.equals(modelList[i])) {
                    return true;
                }
            }
        }

        return false;
    }
}

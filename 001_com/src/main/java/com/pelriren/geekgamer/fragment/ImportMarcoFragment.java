/*
 * Lets the user pick one of the official macro configs and copy its steps into a macro key.
 * loadData fills a RadioGroup with one button per config from OfficialConfigsManager. Each
 * button's id is its list index, so a checked id also indexes officialDefineInfos and the group's
 * children. It preselects the config remembered for the current game config. save reads the chosen
 * config's JSON file and replaces the key's child steps with its first non-empty define array; the
 * list is then dropped, and init empties the group again.
 */
package com.pelriren.geekgamer.fragment;

import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelriren.geekgamer.FloatView.KeyPropertyManager;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamerbluetoothnative.utils.OfficialConfigsManager;
import com.prirario.utils.FinalData;
import com.prirario.utils.GameConfigProperties;
import com.prirario.utils.IOUtils;
import com.prirario.utils.KeyboardBtnBean;
import com.prirario.utils.LanguageEnvironment;
import com.prirario.utils.SPUtils;
import com.prirario.utils.VariableData;

import java.io.InputStream;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImportMarcoFragment extends RelativeLayout implements KBtnPropertyInterface {
    private Service mContext;
    private View fragment;
    private RadioGroup mRg;
    /**
     * Configs shown as radio buttons, where index i matches the button with id i. It is null after
     * save.
     */
    private Vector<GameConfigProperties> officialDefineInfos;
    private KeyboardBtnBean mKeyboardBtnBean;
    private TextView mTv_introduction;
    private RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);

    public ImportMarcoFragment(Context context) {
        this(context, null);
    }

    public ImportMarcoFragment(final Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = (Service) context;
        fragment = View.inflate(context, R.layout.fragment_import_marco, null);
        fragment.setLayoutParams(rl);
        addView(fragment);
        mRg = (RadioGroup) fragment.findViewById(R.id.rg);
        mTv_introduction = (TextView) fragment.findViewById(R.id.tv_introduction);
        initData();
    }

    private void initData() {
        mTv_introduction.setText(R.string.macro_no_select);
        // Clearing the check and removing the buttons leaves the group empty for the next
        // loadData.
        mRg.clearCheck();
        mRg.removeAllViews();
    }

    @Override
    public void setKeyboardBtn(KeyboardBtnBean kbtn, int position) {
        mKeyboardBtnBean = kbtn;
        loadData();
    }

    private void loadData() {
        // Without a current game config nothing is listed, so save finds no checked button and
        // returns.
        if (VariableData.useGcp == null) {
            return;
        }
        // The remembered macro config is stored per game config under a key built from its cfg_id.
        // -1 means none was stored, and then the last imported id in VariableData.marcoid is used.
        int cfg_id = SPUtils.getInstance("ini", mContext).getInt("configid:" + VariableData.useGcp.cfg_id + "_marcoid", -1);
        if (cfg_id == -1) {
            cfg_id = VariableData.marcoid;
        }

        OfficialConfigsManager officialConfigsManager = new OfficialConfigsManager();
        officialDefineInfos = officialConfigsManager.getOfficialDefineInfos(mContext, LanguageEnvironment.getCountry(), LanguageEnvironment.getLanguage());

        // The listener is set before the buttons are added, so the setChecked call in the loop
        // already highlights the preselected button and shows its introduction.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Index of the highlighted button, so only the newest selection keeps the faint white
            // background.
            private int lastid = -1;

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The list is null after save, and a negative id comes from clearCheck; both are
                // ignored.
                if (officialDefineInfos == null) return;
                if (checkedId < 0) return;
                if (lastid > -1) {
                    mRg.getChildAt(lastid).setBackgroundColor(Color.TRANSPARENT);
                }
                mRg.getChildAt(checkedId).setBackgroundColor(0x0FFFFFFF);
                lastid = checkedId;
                GameConfigProperties defineConfig = officialDefineInfos.get(checkedId);
                mTv_introduction.setText(defineConfig.define_introduction);
            }
        });

        for (int i = 0; i < officialDefineInfos.size(); i++) {
            GameConfigProperties defineConfig = officialDefineInfos.get(i);
            RadioButton radioButton = new RadioButton(mContext);
            // The id equals the list index, and save and the listener rely on this to find the
            // config.
            radioButton.setId(i);
            radioButton.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    200));
            radioButton.setTextColor(Color.WHITE);
            radioButton.setText(defineConfig.cfg_name);
            mRg.addView(radioButton);
            if (defineConfig.cfg_id == cfg_id) {
                radioButton.setChecked(true);
            }
        }
    }

    @Override
    public void save() {
        // -1 means no button is checked, and then nothing is imported.
        int macroId = mRg.getCheckedRadioButtonId();
        if (macroId == -1) return;
        // Reads <data
        // path>/android_official_config_v2/define_config/<pkg_name>_<cfg_id><screen_symbol>.json,
        // so which file is used depends on the current screen symbol.
        String macropath = FinalData.getDataPath(mContext) + "/android_official_config_v2";
        String defineconfigpath = macropath + "/" + "define_config";
        GameConfigProperties defineConfig = officialDefineInfos.get(macroId);
        IOUtils ioUtils = new IOUtils(defineconfigpath, defineConfig.pkg_name + "_" + defineConfig.cfg_id + VariableData.screen_symbol + ".json");
        InputStream config_istream = ioUtils.getIstream();
        try {
            byte[] bytes = ioUtils.readIO(config_istream);
            String config_json = new String(bytes);

            JSONObject jsonObject = new JSONObject(config_json);
            JSONArray keyarray = jsonObject.getJSONArray("keyarray");
            JSONArray defineArray = null;
            // Uses the define array of the first keyarray entry where it is non-empty. Entries
            // without a define array are logged and skipped. If every array found is empty, the
            // last one is used and the key ends up with no steps. If none is found, defineArray
            // stays null and the outer catch ends the import.
            for (int i = 0; i < keyarray.length(); i++) {
                JSONObject define = keyarray.getJSONObject(i);
                try {
                    defineArray = define.getJSONArray("define");
                    if (defineArray.length() != 0) {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Existing steps are replaced only after all new steps have been parsed. An earlier
            // failure leaves them intact.
            Vector<KeyboardBtnBean> steps = new Vector<KeyboardBtnBean>();

            for (int i = 0; i < defineArray.length(); i++) {
                JSONObject d = defineArray.getJSONObject(i);
                KeyboardBtnBean childkbtn = new KeyboardBtnBean();
                // Each step takes the parent key's icon. All its other fields must be present in
                // the JSON, because getInt throws on a missing one.
                childkbtn.keyNameIcon = mKeyboardBtnBean.keyNameIcon;
                childkbtn.M = d.getInt("M");
                childkbtn.P = d.getInt("P");
                childkbtn.R = d.getInt("R");
                childkbtn.D = d.getInt("D");
                childkbtn.X = d.getInt("X");
                childkbtn.Y = d.getInt("Y");
                childkbtn.pageIndex = d.getInt("pageindex");
                steps.add(childkbtn);
            }
            mKeyboardBtnBean.childKbtns.clear();
            mKeyboardBtnBean.childKbtns.addAll(steps);

            // Remembered as the fallback that loadData preselects the next time.
            VariableData.marcoid = defineConfig.cfg_id;
            config_istream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ioUtils.release();
        // The list is dropped after every save, whether or not the import succeeded, so the
        // listener ignores checks until loadData builds it again.
        officialDefineInfos.clear();
        officialDefineInfos = null;
    }

    @Override
    public void init() {
            initData();
    }

    @Override
    public void onBack() {
        // Returns to the property panel for the same key.
        GeekGamer geekGamer = (GeekGamer) mContext.getApplication();
        KeyPropertyManager keyPropertyManager = geekGamer.getFvmservice().getKeyPropertyManager();
        keyPropertyManager.showProperty(mKeyboardBtnBean);
    }
}

/*
 * Runs the screen for sharing game configurations between local storage and a remote store. Every
 * click or adapter callback becomes a MyConfigAction sent to MyConfigViewModel through dispatch.
 * The view model answers on two streams: viewStates is observed field by field to refill the four
 * list adapters and the tab selection, and viewEvents carries one-off requests for toasts, loading
 * indicators and three kinds of ConfigDialog. A dialog's confirm button closes it and routes the
 * same DialogType to a second when-dispatch, which sends the follow-up action.
 */
package com.weltalia.module_configshare

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.prirario.utils.VariableData
import com.weltalia.library_base.base.BaseActivity
import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.data.SharedUserDataApi
import com.weltalia.library_base.ext.bold
import com.weltalia.library_base.ext.hintSize
import com.weltalia.library_base.ext.observeEvent
import com.weltalia.library_base.ext.observeState
import com.weltalia.library_base.ext.shake
import com.weltalia.library_base.ext.toast
import com.weltalia.module_configshare.adapter.GameConfigAdapter
import com.weltalia.module_configshare.adapter.ImportConfigAdapter
import com.weltalia.module_configshare.adapter.RemoteConfigAdapter
import com.weltalia.module_configshare.databinding.ActivityMyConfigBinding
import com.weltalia.module_configshare.databinding.DialogConfigsBinding
import com.weltalia.module_configshare.databinding.DialogConfirmBinding
import com.weltalia.module_configshare.databinding.DialogInputConfirmBinding
import com.weltalia.module_configshare.weidget.ConfigDialog
import com.weltalia.module_configshare.weidget.showDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 描述:多游戏配置共享
 */
@AndroidEntryPoint
class MyConfigActivity : Hilt_MyConfigActivity() {

    /** 游戏数据列表适配器 */
    private val gameListAdapter by lazy {
        // Created on first access in initView. A tap on a game row is passed on unchanged as
        // SelectGameItem.
        GameConfigAdapter {
            viewModel.dispatch(MyConfigAction.SelectGameItem(it))
        }
    }

    /** 远程配置列表适配器 */
    private val remoteConfigListAdapter by lazy {
        // The adapter's isEdit flag is passed through, so the view model can tell an edit-mode
        // selection from a normal tap.
        RemoteConfigAdapter { item, isEdit ->
            viewModel.dispatch(MyConfigAction.SelectRemoteItem(item, isEdit))
        }
    }

    /** 本地配置列表适配器 */
    private val localConfigListAdapter by lazy {
        // This uses the same adapter type as the remote list and differs only in the action it
        // dispatches. Both lists share row behaviour but feed separate selection handling.
        RemoteConfigAdapter { item, isEdit ->
            viewModel.dispatch(MyConfigAction.SelectLocalItem(item, isEdit))
        }
    }

    /** 导入选择配置列表适配器 */
    private val importConfigListAdapter by lazy {
        // Shown inside the multi-select import dialog. Each checkbox change becomes
        // SelectImportItem, and the resulting importConfigList state comes back through
        // initViewStates.
        ImportConfigAdapter { item, isCheck ->
            viewModel.dispatch(MyConfigAction.SelectImportItem(item, isCheck))
        }
    }

    /** Viewmodel */
    private val viewModel: MyConfigViewModel by viewModels()

    /** 布局绑定 */
    private lateinit var binding: ActivityMyConfigBinding

    /** 导入配置 选择多个对话框绑定 */
    private var configsBinding: DialogConfigsBinding? = null

    /** 导入选择多个 对话框实例 */
    private var configsDialog: ConfigDialog? = null

    /** 确认对话框实例 */
    private var confirmDialog: ConfigDialog? = null

    /** 输入对话框实例 */
    private var inputDialog: ConfigDialog? = null

    /** 代码取消全选时，跳过一次勾选回调 */
    private var isCheckAll = false

    /**
     * Builds an explicit intent with no extras, so the screen always opens in its default state.
     */
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyConfigActivity::class.java))
        }
    }

    /**
     * Order matters here. The binding must be inflated and set as content before initView wires
     * listeners. The initial LoadGameList request in initData goes out before the state and event
     * observers are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        statusBarTextColor(binding.root, false)
        initView()
        initData()

        initViewStates()
        initViewEvents()
    }

    /** 初始化view */
    private fun initView() {
        binding.rvGameList.adapter = gameListAdapter
        binding.rvConfigRemote.adapter = remoteConfigListAdapter
        binding.rvConfigLocal.adapter = localConfigListAdapter
        // Giving the view model and lifecycle owner to the layout lets data-binding expressions in
        // the XML read it and follow the activity's lifecycle.
        binding.configViewModel = viewModel
        binding.lifecycleOwner = this

        /** 加粗 */
        binding.tvRemote.bold()
        binding.tvLocal.bold()
        binding.tvTitle.bold()

        /** 返回键点击 */
        binding.ivBack.setOnClickListener {
            it.shake()
            finish()
        }

        /** 导入点击 */
        binding.tvImport.setOnClickListener {
            /** 输入导入码 */
            showInputDialog(DialogType.Input)
        }

        /** 远程配置点击 */
        binding.llRemoteConfig.setOnClickListener {
            // ClickRemote and ClickLocal only report the tab choice. The visual feedback comes
            // back through the isRemoteConfig observer, which shakes the tab that became active.
            viewModel.dispatch(MyConfigAction.ClickRemote)
        }

        /** 本地配置点击 */
        binding.llLocalConfig.setOnClickListener {
            viewModel.dispatch(MyConfigAction.ClickLocal)
        }

        /** 本地配置编辑点击 */
        binding.tvLocalEdit.setOnClickListener {
            // Edit mode is switched on here; the cancel button below sends the same action with
            // false.
            viewModel.dispatch(MyConfigAction.EditLocal(true))
        }

        /** 本地配置取消点击 */
        binding.tvLocalCancel.setOnClickListener {
            viewModel.dispatch(MyConfigAction.EditLocal(false))
        }

        /** 本地配置全选点击 */
        binding.tvLocalAll.setOnClickListener {
            viewModel.dispatch(MyConfigAction.AllLocal)
        }

        /** 本地配置删除点击 */
        binding.tvLocalDel.setOnClickListener {
            // The delete, upload and download buttons send only the Dialog variant of the action.
            // DelLocal, UploadLocal, DelRemote and DownloadRemote themselves are dispatched from
            // showConfirmDialogDispatch once a confirm dialog is accepted.
            viewModel.dispatch(MyConfigAction.DelLocalDialog)
        }

        /** 本地配置上传点击 */
        binding.tvLocalUpload.setOnClickListener {
            viewModel.dispatch(MyConfigAction.UploadLocalDialog)
        }

        /** 本地配置分享点击 */
        binding.tvLocalShare.setOnClickListener {
            viewModel.dispatch(MyConfigAction.ShareLocal)
        }

        /** 远程配置编辑点击 */
        binding.tvRemoteEdit.setOnClickListener {
            viewModel.dispatch(MyConfigAction.EditRemote(true))
        }

        /** 远程配置取消点击 */
        binding.tvRemoteCancel.setOnClickListener {
            viewModel.dispatch(MyConfigAction.EditRemote(false))
        }

        /** 远程配置全选点击 */
        binding.tvRemoteAll.setOnClickListener {
            viewModel.dispatch(MyConfigAction.AllRemote)
        }

        /** 远程配置删除点击 */
        binding.tvRemoteDel.setOnClickListener {
            viewModel.dispatch(MyConfigAction.DelRemoteDialog)
        }

        /** 远程配置下载点击 */
        binding.tvRemoteDownload.setOnClickListener {
            viewModel.dispatch(MyConfigAction.DownloadRemoteDialog)
        }

        /** 远程配置分享点击 */
        binding.tvRemoteShare.setOnClickListener {
            viewModel.dispatch(MyConfigAction.ShareRemote)
        }

        // Recolours the last five characters of the trimmed notice text. For example, a
        // 20-character notice gets the span on indices 15 to 20. A notice shorter than five
        // characters gives a negative start index, setSpan throws, and the catch leaves the notice
        // unchanged.
        try {
            /** 提示信息特殊颜色 */
            val tipText = binding.tvNotice.text.trim().toString()
            val tipBuilder = SpannableStringBuilder(tipText)
            tipBuilder.setSpan(
                ForegroundColorSpan(
                    Color.parseColor("#ff2626")
                ),
                tipText.length - 5, tipText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            binding.tvNotice.text = tipBuilder
        } catch (e: Exception) {
        }
    }

    /**
     * 确认对话框
     */
    private fun showConfirmDialog(dialogType: DialogType) {
        // Builds a new ConfigDialog on each call and overwrites confirmDialog. The getBinding
        // lambda receives the inflated dialog_confirm binding and fills the title and content per
        // DialogType. Any type not listed keeps the layout's default texts.
        confirmDialog = ConfigDialog(this, R.layout.dialog_confirm, dialogType,
            getBinding = {
                val binding = it as DialogConfirmBinding
                when (dialogType) {
                    is DialogType.DeleteLocal -> {
                        binding.tvTitle.text = "确定删除该配置吗？"
                        binding.tvContent.text = "删除该配置后将无法使用该配置"
                    }

                    is DialogType.Upload -> {
                        binding.tvTitle.text = "上传本地配置"
                        binding.tvContent.text = "注意上传相同配置会覆盖"
                    }

                    is DialogType.DeleteRemote -> {
                        binding.tvTitle.text = "确定删除该配置吗？"
                        binding.tvContent.text = "删除该配置后将无法下载该配置"
                    }

                    is DialogType.Download -> {
                        binding.tvTitle.text = "下载云端配置"
                        binding.tvContent.text = "注意下载相同配置会覆盖"
                    }

                    is DialogType.Conflict -> {
                        binding.tvTitle.text = "本地配置文件名冲突"
                        binding.tvContent.text = "本地配置中已存在相同配置名称，" +
                                "继续下载将覆盖原本地配置，是否继续下载？"
                    }

                    is DialogType.ConfigCodeErr -> {
                        /** 配置码错误 */
                        binding.tvCancel.visibility = View.GONE
                        // Cancel is hidden, so only confirm remains. showConfirmDialogDispatch has
                        // no branch for ConfigCodeErr, so confirming just closes the dialog. A
                        // type other than 0, 1 or 2 leaves the content text from the layout.
                        binding.tvTitle.text = "提示"
                        if (dialogType.type == 0) {
                            binding.tvContent.text = "未检测到导入的配置信息，请检查配置码是否输入正确"
                        }
                        if (dialogType.type == 1) {
                            binding.tvContent.text = "配置信息和游戏不匹配，请检查配置码是否输入正确"
                        }
                        if (dialogType.type == 2) {
                            binding.tvContent.text = "不支持同时下载多个压枪参数，请检查智能压枪参数选项"
                        }
                    }

                    is DialogType.ConfigInfo -> {
                        val gameName = dialogType.gameName
                        val phoneInfo = dialogType.phoneInfo
                        val sharer = dialogType.sharer
                        binding.tvTitle.text = "配置信息"
                        // Semicolons are removed from phoneInfo before display, so "A;B" shows as
                        // "AB". Game, phone info and sharer each go on their own line.
                        binding.tvContent.text =
                            "【游戏】${gameName}\n【手机信息】${
                                phoneInfo.replace(
                                    ";",
                                    ""
                                )
                            }\n【分享者】$sharer"
                    }

                    is DialogType.SaveConfigHasGun -> {
                        binding.tvTitle.text = "保存配置"
                        binding.tvConfirm.text = "保存"
                        binding.tvContent.text = "获取的配置中包含【智能压枪参数】信息，\n" +
                                "保存后将覆盖原有的参数，确定保存吗？"
                    }

                    else -> {}
                }
                binding.tvCancel.setOnClickListener {
                    confirmDialog?.dismiss()
                }
                binding.tvConfirm.setOnClickListener {
                    // The dialog is dismissed first, then the DialogType is routed to its
                    // follow-up action. Cancel only dismisses and dispatches nothing.
                    confirmDialog?.dismiss()
                    showConfirmDialogDispatch(dialogType)
                }
            })
        confirmDialog?.showDialog()
    }

    /**
     * 确认弹窗事件分发
     */
    private fun showConfirmDialogDispatch(dialogType: DialogType) {
        // Maps each confirmable DialogType to exactly one action. ConfigCodeErr and any other type
        // fall to else and dispatch nothing.
        when (dialogType) {
            is DialogType.DeleteLocal -> {
                viewModel.dispatch(MyConfigAction.DelLocal)
            }

            is DialogType.Upload -> {
                viewModel.dispatch(MyConfigAction.UploadLocal)
            }

            is DialogType.DeleteRemote -> {
                viewModel.dispatch(MyConfigAction.DelRemote)
            }

            is DialogType.Download -> {
                viewModel.dispatch(MyConfigAction.DownloadRemote)
            }

            is DialogType.Conflict -> {
                viewModel.dispatch(MyConfigAction.RemoteCoverLocal)
            }

            is DialogType.ConfigInfo -> {
                viewModel.dispatch(MyConfigAction.ConfirmConfig)
            }

            is DialogType.SaveConfigHasGun -> {
                viewModel.dispatch(MyConfigAction.ImportCoverLocal)
            }

            else -> {}
        }
    }

    /**
     * 输入对话框
     */
    private fun showInputDialog(dialogType: DialogType) {
        // For Share, the field is read-only, prefilled with the code, and confirm is relabelled as
        // copy. For Input, the field is enabled for typing an import code.
        inputDialog = ConfigDialog(this, R.layout.dialog_input_confirm, dialogType,
            getBinding = {
                val binding = it as DialogInputConfirmBinding
                when (dialogType) {
                    is DialogType.Share -> {
                        binding.etContent.isEnabled = false
                        binding.tvTitle.text = "配置分享"
                        binding.tvConfirm.text = "复制"
                        binding.etContent.setText(dialogType.code)
                    }

                    is DialogType.Input -> {
                        binding.etContent.isEnabled = true
                        binding.tvTitle.text = "输入配置码"
                        binding.etContent.hint = "在此处输入配置码"
                        binding.etContent.hintSize()
                    }

                    else -> {}
                }
                binding.tvCancel.setOnClickListener {
                    inputDialog?.dismiss()
                }
                binding.tvConfirm.setOnClickListener {
                    inputDialog?.dismiss()
                    // The text is trimmed and blank input is dropped silently, so confirming an
                    // empty field only closes the dialog.
                    val inputText = binding.etContent.text.toString().trim()
                    if (inputText.isNotEmpty()) {
                        showInputDialogDispatch(dialogType, inputText)
                    }
                }
            })
        inputDialog?.showDialog()
    }


    /**
     * 输入对话框分发
     */
    private fun showInputDialogDispatch(dialogType: DialogType, input: String = "") {
        // Share copies the field's text, which is the prefilled code; Input sends it to the view
        // model to be checked.
        when (dialogType) {
            is DialogType.Share -> {
                copyShareCode(input)
            }

            is DialogType.Input -> {
                viewModel.dispatch(MyConfigAction.CheckConfigCode(input))
            }

            else -> {}
        }
    }

    /** 复制分享码 */
    private fun copyShareCode(input: String) {
        // Replaces the current primary clip with a plain-text clip labelled "code".
        val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val cd = ClipData.newPlainText("code", input)
        cmb.setPrimaryClip(cd)
    }

    /**
     * 选择多个配置对话框
     */
    private fun showConfigsDialog(dialogType: DialogType) {
        // Stores the dialog binding in configsBinding so later importConfigList updates can drive
        // its select-all checkbox. ChooseConfig hides the list and uses the checkbox as the single
        // item, labelled with the item's name. ChooseConfigs shows the list under a select-all
        // checkbox.
        configsDialog = ConfigDialog(this, R.layout.dialog_configs, dialogType,
            getBinding = {
                val binding = it as DialogConfigsBinding
                configsBinding = binding
                binding.tvTitle.text = "选择配置"
                binding.tvConfirm.text = "保存"
                binding.rvConfig.adapter = importConfigListAdapter

                when (dialogType) {
                    is DialogType.ChooseConfig -> {
                        binding.rvConfig.visibility = View.GONE
                        binding.line.visibility = View.GONE
                        binding.cbAllCheck.text = dialogType.item.name
                    }

                    is DialogType.ChooseConfigs -> {
                        binding.cbAllCheck.text = "全选"
                        binding.rvConfig.visibility = View.VISIBLE
                        binding.line.visibility = View.VISIBLE
                        // The dialog type's list is submitted directly; later importConfigList
                        // state replaces it.
                        importConfigListAdapter.submitList(dialogType.list)
                    }

                    else -> {}
                }
                binding.cbAllCheck.setOnCheckedChangeListener { _, isCheck ->
                    if (isCheckAll) {
                        // isCheckAll is set only by the importConfigList observer, just before it
                        // unticks the box in code. Using it up here skips that one callback, so
                        // deselecting a single row does not dispatch SelectAllImportConfig(false)
                        // and clear every row. User taps go on to showConfigsDialogDispatch.
                        isCheckAll = false
                    } else {
                        showConfigsDialogDispatch(dialogType, isCheck)
                    }
                }
                binding.tvCancel.setOnClickListener {
                    configsDialog?.dismiss()
                }
                binding.tvConfirm.setOnClickListener {
                    configsDialog?.dismiss()
                    // The dialog closes first. SaveImportConfig carries no data, so the selection
                    // it acts on is whatever the view model already holds.
                    viewModel.dispatch(MyConfigAction.SaveImportConfig)
                }
            })
        configsDialog?.showDialog()
    }


    /**
     * 选择多个对话框分发
     */
    private fun showConfigsDialogDispatch(dialogType: DialogType, isCheck: Boolean = false) {
        // Both dialog types send the same action. For ChooseConfig the checkbox is the only item,
        // so select-all amounts to toggling that item.
        when (dialogType) {
            is DialogType.ChooseConfig -> {
                viewModel.dispatch(MyConfigAction.SelectAllImportConfig(isCheck))
            }

            is DialogType.ChooseConfigs -> {
                viewModel.dispatch(MyConfigAction.SelectAllImportConfig(isCheck))
            }

            else -> {}
        }
    }

    /** 覆盖完成 */
    private fun coverFinish() {
        // Waits 500 ms, then scrolls the local list to its first item. The coroutine runs in
        // lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            delay(500)
            binding.rvConfigLocal.smoothScrollToPosition(0)
        }
    }

    /** 初始化 */
    private fun initData() {
        // The device type name is handed to the view model before the game list is requested.
        initDeviceTypeName()
        viewModel.dispatch(MyConfigAction.LoadGameList)
    }

    /** 初始化View数据 */
    private fun initViewStates() {
        // Each observeState call watches one property of MyConfigState. The shake shows whether
        // remote or local is now selected.
        viewModel.viewStates.observeState(this, MyConfigState::isRemoteConfig) {
            if (it) binding.llRemoteConfig.shake() else binding.llLocalConfig.shake()
        }

        viewModel.viewStates.observeState(this, MyConfigState::gameList) {
            gameListAdapter.submitList(it)
        }

        viewModel.viewStates.observeState(this, MyConfigState::localConfigList) {
            localConfigListAdapter.submitList(it)
        }

        viewModel.viewStates.observeState(this, MyConfigState::remoteConfigList) {
            remoteConfigListAdapter.submitList(it)
        }

        viewModel.viewStates.observeState(this, MyConfigState::importConfigList) {
            importConfigListAdapter.submitList(it)

            /** 如果弹窗打开 则处理是否全选逻辑 */
            val isAllCheck = it.all { item -> item.isCheck }
            configsBinding?.let { binding ->
                if (isAllCheck) {
                    // The isChecked guards leave the box alone when it already matches. A
                    // programmatic tick here still fires the listener and dispatches
                    // SelectAllImportConfig(true), because no flag is raised in that direction.
                    if (!binding.cbAllCheck.isChecked) {
                        binding.cbAllCheck.isChecked = true
                    }
                } else {
                    if (binding.cbAllCheck.isChecked) {
                        isCheckAll = true
                        binding.cbAllCheck.isChecked = false
                    }
                }
            }
        }
    }

    /** 初始化事件 */
    private fun initViewEvents() {
        viewModel.viewEvents.observeEvent(this) {
            // Every event is logged before it is handled.
            Logcat.e(TAG, "event:$it")
            when (it) {
                is MyConfigEvent.ShowToast -> {
                    // it.message goes to the MyConfigMessage overload below, which maps each
                    // message to display text.
                    toast(it.message)
                }

                is MyConfigEvent.ShowLoadingDialog -> {
                    showLoadingDialog()
                }

                is MyConfigEvent.DismissLoadingDialog -> {
                    dismissLoadingDialog()
                }

                is MyConfigEvent.ConfirmDialog -> {
                    /** 确认框 */
                    showConfirmDialog(it.dialogType)
                }

                is MyConfigEvent.InputDialog -> {
                    /** 输入对话框 */
                    showInputDialog(it.dialogType)
                }

                is MyConfigEvent.ConfigsDialog -> {
                    /** 选择多个对话框 */
                    showConfigsDialog(it.dialogType)
                }

                is MyConfigEvent.CoverFinish -> {
                    coverFinish()
                }

                is MyConfigEvent.ReLogin -> {
                    reLogin()
                }
            }
        }
    }

    /**
     * 告诉用户重新登录
     */
    fun reLogin() {
        // Logs the user out through SharedUserDataApi, shows a notice and closes this screen. The
        // toast call here passes a String, so it uses a String overload rather than the
        // MyConfigMessage one.
        SharedUserDataApi.onLogOut()
        Logcat.e(TAG, "重新登录")
        toast("账号已在其它设备登录，请确认是本人操作或者尽快修改密码！")
        finish()
    }

    /** 提示信息
     * [message] 文字提示信息
     */
    private fun toast(message: MyConfigMessage) {
        // ShareConfigError shows the text it carries; the other three cases map to fixed strings.
        showToast(
            when (message) {
                is MyConfigMessage.NoDataSelect -> {
                    "请选择配置"
                }

                is MyConfigMessage.ShareConfigError -> {
                    message.message
                }

                is MyConfigMessage.LoadRemoteSuccess -> {
                    "加载云配置成功"
                }

                is MyConfigMessage.LoadRemoteError -> {
                    "加载云配置失败"
                }
            }
        )
    }

    /**
     * 设备类型名称：0-键鼠 1-单边手柄 2-双边手柄 3-两点手柄
     */
    private fun initDeviceTypeName() {
        // A DEVICE_TYPE that does not convert to 0 through 3 falls to else, and the resulting
        // empty name is still passed to setDeviceTypeName. Example: a value converting to 2 gives
        // the two-sided controller label.
        val deviceType_name: String = when (VariableData.DEVICE_TYPE.toInt()) {
            0 -> "键鼠设备"
            1 -> "单边手柄"
            2 -> "双边手柄"
            3 -> "两点手柄"
            else -> ""
        }
        viewModel.setDeviceTypeName(deviceType_name)
    }
}

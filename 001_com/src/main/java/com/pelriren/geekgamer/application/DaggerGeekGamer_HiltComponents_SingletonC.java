/*
 * Builds and wires the app's Hilt component tree. The root component hands out builders for
 * activity-retained and service components, and the retained component builds activity components.
 * Each activity component in turn builds fragment, view and ViewModel components. Every child
 * keeps references to its parents, so all levels reach the same root providers for the Room
 * database, its DAOs, the one OkHttp client and the three Retrofit instances. Root objects are
 * built lazily on the first get through an id-switching provider wrapped in DoubleCheck, while
 * ViewModels are built fresh on each request. Only MainActivity and FloatViewManagerService get
 * fields set here.
 */
package com.pelriren.geekgamer.application;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.pelriren.geekgamer.activity.StartActivity;
import com.pelriren.geekgamer.service.FloatViewManagerService;
import com.pelriren.geekgamer.service.FloatViewManagerService_MembersInjector;
import com.pelriren.geekgamer.xnew.MainActivity;
import com.pelriren.geekgamer.xnew.MainActivity_MembersInjector;
import com.weltalia.library_base.api.aliyun.AliYunOOSService;
import com.weltalia.library_base.api.aliyun.AliYunOTAService;
import com.weltalia.library_base.api.aliyun.AliYunUsbService;
import com.weltalia.library_base.api.aliyun.AliYunV4Service;
import com.weltalia.library_base.api.configshare.ConfigShareService;
import com.weltalia.library_base.api.login.UserService;
import com.weltalia.library_base.base.BaseFragment;
import com.weltalia.library_base.db.AppDatabase;
import com.weltalia.library_base.db.AppInfoDao;
import com.weltalia.library_base.db.MacroComboDao;
import com.weltalia.library_base.db.MacroDao;
import com.weltalia.library_base.db.UserDao;
import com.weltalia.library_base.di.NetWorkModule;
import com.weltalia.library_base.di.NetWorkModule_ProvideAliOTARetrofitFactory;
import com.weltalia.library_base.di.NetWorkModule_ProvideAliYunOOSServiceFactory;
import com.weltalia.library_base.di.NetWorkModule_ProvideAliUsbRetrofitFactory;
import com.weltalia.library_base.di.NetWorkModule_ProvideAliYunOTAServiceFactory;
import com.weltalia.library_base.di.NetWorkModule_ProvideAliYunUsbServiceFactory;
import com.weltalia.library_base.di.NetWorkModule_ProvideAliYunV4ServiceFactory;
import com.weltalia.library_base.di.NetWorkModule_ProvideConfigShareServiceFactory;
import com.weltalia.library_base.di.NetWorkModule_ProvideHttpLoggingInterceptorFactory;
import com.weltalia.library_base.di.NetWorkModule_ProvideOkHttpClientFactory;
import com.weltalia.library_base.di.NetWorkModule_ProvideRetrofitFactory;
import com.weltalia.library_base.di.NetWorkModule_ProvideUserServiceFactory;
import com.weltalia.library_base.di.RoomModule;
import com.weltalia.library_base.di.RoomModule_ProvideAppDataBaseFactory;
import com.weltalia.library_base.di.RoomModule_ProvideAppInfoDaoFactory;
import com.weltalia.library_base.di.RoomModule_ProvideMacroComboDaoFactory;
import com.weltalia.library_base.di.RoomModule_ProvideMacroDaoFactory;
import com.weltalia.library_base.di.RoomModule_ProvideUserDaoFactory;
import com.weltalia.library_base.repository.AliYunOOSRepository;
import com.weltalia.library_base.repository.AliYunUsbRepository;
import com.weltalia.library_base.repository.ConfigShareRepository;
import com.weltalia.library_base.repository.UserRepository;
import com.weltalia.module_app.ui.MainFragment;
import com.weltalia.module_app.ui.MainViewModel;
import com.weltalia.module_app.ui.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weltalia.module_app.ui.appinfo.AppInfoViewModel;
import com.weltalia.module_app.ui.appinfo.AppInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weltalia.module_app.ui.device.DeviceFragment;
import com.weltalia.module_app.ui.device.DeviceViewModel;
import com.weltalia.module_app.ui.device.DeviceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weltalia.module_app.ui.device.deviceOTA.DeviceOTAFragment;
import com.weltalia.module_app.ui.device.deviceOTA.DeviceOTAViewModel;
import com.weltalia.module_app.ui.device.deviceOTA.DeviceOTAViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogViewModel;
import com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weltalia.module_app.ui.device.deviceOTA.otalist.OTAListFragment;
import com.weltalia.module_app.ui.device.deviceinfo.DeviceInfoFragment;
import com.weltalia.module_app.ui.device.devicepage.DevicePageFragment;
import com.weltalia.module_app.ui.guide.NewbieGuideFragment;
import com.weltalia.module_app.ui.my.MyFragment;
import com.weltalia.module_app.ui.my.MyViewModel;
import com.weltalia.module_app.ui.my.MyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weltalia.module_app.ui.viewModel.AliYunV4ViewModel;
import com.weltalia.module_app.ui.viewModel.AliYunV4ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weltalia.module_configshare.MyConfigActivity;
import com.weltalia.module_configshare.MyConfigViewModel;
import com.weltalia.module_configshare.MyConfigViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weltalia.module_login.LoginActivity;
import com.weltalia.module_login.forgetPwd.ForgetPwdFragment;
import com.weltalia.module_login.forgetPwd.ForgetPwdViewModel;
import com.weltalia.module_login.forgetPwd.ForgetPwdViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weltalia.module_login.login.LoginFragment;
import com.weltalia.module_login.login.LoginViewModel;
import com.weltalia.module_login.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weltalia.module_login.register.RegisterFragment;
import com.weltalia.module_login.register.RegisterViewModel;
import com.weltalia.module_login.register.RegisterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weltalia.module_login.setting.UserSettingActivity;
import com.weltalia.module_login.setting.userInfo.UserInfoFragment;
import com.weltalia.module_login.setting.userInfo.nick.SetNickViewModel;
import com.weltalia.module_login.setting.userInfo.nick.SetNickViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Root component: it holds the application context module and sixteen lazily built providers, and
 * it is passed as the parent to every builder and child component below, which read its providers
 * through the singletonC reference.
 */
public final class DaggerGeekGamer_HiltComponents_SingletonC extends GeekGamer_HiltComponents.SingletonC {
  /**
   * The only source of the Application object in this file; each provideApplication call reads
   * from it, including calls made by child components and ViewModel factories through their
   * singletonC field.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Self-reference handed to every SwitchingProvider and child builder so they can call back into
   * this instance's private factory methods and provider fields.
   */
  private final DaggerGeekGamer_HiltComponents_SingletonC singletonC = this;

  /**
   * Shared by all four DAO factory methods, so every DAO handed out by this component comes from
   * one cached database instance.
   */
  private Provider<AppDatabase> provideAppDataBaseProvider;

  private Provider<MacroComboDao> provideMacroComboDaoProvider;

  /**
   * One interceptor is built and passed to the single OkHttpClient, which in turn backs all three
   * Retrofit instances.
   */
  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * The Retrofit behind the V4, USB and OOS services (ids 2, 6 and 15), so those three services
   * share one Retrofit and one HTTP client.
   */
  private Provider<Retrofit> provideAliUsbRetrofitProvider;

  private Provider<AliYunV4Service> provideAliYunV4ServiceProvider;

  private Provider<AliYunUsbService> provideAliYunUsbServiceProvider;

  private Provider<AppInfoDao> provideAppInfoDaoProvider;

  /**
   * Retrofit read only by the OTA service method, so OTA calls are built on a Retrofit separate
   * from the other services.
   */
  private Provider<Retrofit> provideAliOTARetrofitProvider;

  private Provider<AliYunOTAService> provideAliYunOTAServiceProvider;

  /**
   * Retrofit shared by UserService and ConfigShareService; filled by id 11 in initialize.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<UserService> provideUserServiceProvider;

  private Provider<UserDao> provideUserDaoProvider;

  private Provider<ConfigShareService> provideConfigShareServiceProvider;

  private Provider<MacroDao> provideMacroDaoProvider;

  private Provider<AliYunOOSService> provideAliYunOOSServiceProvider;

  /**
   * Private, so creation goes through Builder.build, which has already rejected a missing module;
   * initialize runs inside the constructor, so every provider field is set before any caller can
   * reach the component.
   */
  private DaggerGeekGamer_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    initialize(applicationContextModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new database on each call; it is reached only from case 1 of SwitchingProvider, whose
   * DoubleCheck wrapper keeps the first result for all later gets.
   */
  private AppDatabase appDatabase() {
    return RoomModule_ProvideAppDataBaseFactory.provideAppDataBase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
  }

  /**
   * Reads the database through its provider instead of calling appDatabase(), so the DAO is taken
   * from the shared cached database rather than from a second one.
   */
  private MacroComboDao macroComboDao() {
    return RoomModule_ProvideMacroComboDaoFactory.provideMacroComboDao(provideAppDataBaseProvider.get());
  }

  /**
   * Going through the interceptor's provider means the first client build also creates the
   * interceptor (id 5) if it does not exist yet.
   */
  private OkHttpClient okHttpClient() {
    return NetWorkModule_ProvideOkHttpClientFactory.provideOkHttpClient(provideHttpLoggingInterceptorProvider.get());
  }

  /**
   * Example chain: the first get on provideAliYunV4ServiceProvider runs case 2, which asks for id
   * 3 here, which asks for id 4 (OkHttpClient), which asks for id 5 (interceptor); later gets on
   * any of these four return the cached objects.
   */
  private Retrofit aliUsbRetrofitRetrofit() {
    return NetWorkModule_ProvideAliUsbRetrofitFactory.provideAliUsbRetrofit(provideOkHttpClientProvider.get());
  }

  /**
   * Built on the same Retrofit as aliYunUsbService and aliYunOOSService.
   */
  private AliYunV4Service aliYunV4Service() {
    return NetWorkModule_ProvideAliYunV4ServiceFactory.provideAliYunV4Service(provideAliUsbRetrofitProvider.get());
  }

  private AliYunUsbService aliYunUsbService() {
    return NetWorkModule_ProvideAliYunUsbServiceFactory.provideAliYunUsbService(provideAliUsbRetrofitProvider.get());
  }

  private AppInfoDao appInfoDao() {
    return RoomModule_ProvideAppInfoDaoFactory.provideAppInfoDao(provideAppDataBaseProvider.get());
  }

  /**
   * Uses the same OkHttpClient as the other two Retrofit methods, so all HTTP traffic goes through
   * one client and one interceptor.
   */
  private Retrofit aliOTARetrofitRetrofit() {
    return NetWorkModule_ProvideAliOTARetrofitFactory.provideAliOTARetrofit(provideOkHttpClientProvider.get());
  }

  private AliYunOTAService aliYunOTAService() {
    return NetWorkModule_ProvideAliYunOTAServiceFactory.provideAliYunOTAService(provideAliOTARetrofitProvider.get());
  }

  /**
   * This Retrofit is read by both userService and configShareService.
   */
  private Retrofit basicRetrofitRetrofit() {
    return NetWorkModule_ProvideRetrofitFactory.provideRetrofit(provideOkHttpClientProvider.get());
  }

  private UserService userService() {
    return NetWorkModule_ProvideUserServiceFactory.provideUserService(provideRetrofitProvider.get());
  }

  /**
   * One DAO from the shared database; the same instance ends up in every UserRepository built by
   * ViewModel components.
   */
  private UserDao userDao() {
    return RoomModule_ProvideUserDaoFactory.provideUserDao(provideAppDataBaseProvider.get());
  }

  private ConfigShareService configShareService() {
    return NetWorkModule_ProvideConfigShareServiceFactory.provideConfigShareService(provideRetrofitProvider.get());
  }

  /**
   * The cached MacroDao goes both to FloatViewManagerService and to MyConfigViewModel.
   */
  private MacroDao macroDao() {
    return RoomModule_ProvideMacroDaoFactory.provideMacroDao(provideAppDataBaseProvider.get());
  }

  private AliYunOOSService aliYunOOSService() {
    return NetWorkModule_ProvideAliYunOOSServiceFactory.provideAliYunOOSService(provideAliUsbRetrofitProvider.get());
  }

  /**
   * Each provider pairs a SwitchingProvider id with DoubleCheck, so its object is created once, on
   * the first get, and reused for the life of this component. The assignment order is not a
   * dependency order: providers read other provider fields only inside get, which cannot run until
   * all sixteen fields are set here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam) {
    // Id 1, not 0: the id only selects a case in SwitchingProvider.get, and this field must carry
    // the id whose case calls appDatabase.
    this.provideAppDataBaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonC, 1));
    this.provideMacroComboDaoProvider = DoubleCheck.provider(new SwitchingProvider<MacroComboDao>(singletonC, 0));
    this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonC, 5));
    this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonC, 4));
    // Ids 3, 9 and 11 all yield a Retrofit, and only the id tells them apart; swapping them here
    // would hand a service the wrong Retrofit without any type error.
    this.provideAliUsbRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonC, 3));
    this.provideAliYunV4ServiceProvider = DoubleCheck.provider(new SwitchingProvider<AliYunV4Service>(singletonC, 2));
    this.provideAliYunUsbServiceProvider = DoubleCheck.provider(new SwitchingProvider<AliYunUsbService>(singletonC, 6));
    this.provideAppInfoDaoProvider = DoubleCheck.provider(new SwitchingProvider<AppInfoDao>(singletonC, 7));
    this.provideAliOTARetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonC, 9));
    this.provideAliYunOTAServiceProvider = DoubleCheck.provider(new SwitchingProvider<AliYunOTAService>(singletonC, 8));
    this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonC, 11));
    this.provideUserServiceProvider = DoubleCheck.provider(new SwitchingProvider<UserService>(singletonC, 10));
    this.provideUserDaoProvider = DoubleCheck.provider(new SwitchingProvider<UserDao>(singletonC, 12));
    this.provideConfigShareServiceProvider = DoubleCheck.provider(new SwitchingProvider<ConfigShareService>(singletonC, 13));
    this.provideMacroDaoProvider = DoubleCheck.provider(new SwitchingProvider<MacroDao>(singletonC, 14));
    // Highest id in use is 15; a new binding needs a new field, a new id here and a matching case
    // in SwitchingProvider.get.
    this.provideAliYunOOSServiceProvider = DoubleCheck.provider(new SwitchingProvider<AliYunOOSService>(singletonC, 15));
  }

  /**
   * The body is empty, so the application object receives no fields from this component.
   */
  @Override
  public void injectGeekGamer(GeekGamer geekGamer) {
  }

  /**
   * No module adds a value to this set, so it is empty and Hilt applies its default for the
   * fragment context behavior.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.<Boolean>emptySet();
  }

  /**
   * Each call returns a new builder, and each built retained component gets its own lifecycle
   * provider; only the root providers are shared across them.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  /**
   * Each service gets its own ServiceCImpl, but all of them read the same root DAO providers.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  /**
   * Only applicationContextModule is required; the three other setters accept their argument,
   * null-check it and drop it.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException instead of deferring the failure to build.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * The argument is only null-checked and then dropped; the component holds no instance of this
     * module.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * NetWorkModule's factories are called statically throughout this file, so no instance is
     * stored; a null argument still throws.
     */
    @Deprecated
    public Builder netWorkModule(NetWorkModule netWorkModule) {
      Preconditions.checkNotNull(netWorkModule);
      return this;
    }

    /**
     * As with netWorkModule, RoomModule factories are called statically, so the argument is only
     * checked for null.
     */
    @Deprecated
    public Builder roomModule(RoomModule roomModule) {
      Preconditions.checkNotNull(roomModule);
      return this;
    }

    /**
     * Throws IllegalStateException if applicationContextModule was never set, since the database
     * and several ViewModels need the Application it supplies.
     */
    public GeekGamer_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerGeekGamer_HiltComponents_SingletonC(applicationContextModule);
    }
  }

  /**
   * One class serves all sixteen root bindings: the id picks which factory method of the root
   * component runs. It caches nothing itself; one-instance behavior comes only from the
   * DoubleCheck wrapper added in initialize.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerGeekGamer_HiltComponents_SingletonC singletonC;

    /**
     * Assigned only in initialize and always in 0..15, matching one case below.
     */
    private final int id;

    SwitchingProvider(DaggerGeekGamer_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Every case calls a method that builds a new object, so a caller holding this provider
      // without its DoubleCheck wrapper would get a fresh instance each time.
      switch (id) {
        case 0: // com.weltalia.library_base.db.MacroComboDao 
        return (T) singletonC.macroComboDao();

        case 1: // com.weltalia.library_base.db.AppDatabase 
        return (T) singletonC.appDatabase();

        case 2: // com.weltalia.library_base.api.aliyun.AliYunV4Service 
        return (T) singletonC.aliYunV4Service();

        // Three cases return Retrofit (3, 9 and 11); the comment type alone does not identify
        // which one, the called method does.
        case 3: // retrofit2.Retrofit 
        return (T) singletonC.aliUsbRetrofitRetrofit();

        case 4: // okhttp3.OkHttpClient 
        return (T) singletonC.okHttpClient();

        case 5: // okhttp3.logging.HttpLoggingInterceptor 
        // The interceptor has no dependencies, so its module factory is called directly instead of
        // through a component method.
        return (T) NetWorkModule_ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor();

        case 6: // com.weltalia.library_base.api.aliyun.AliYunUsbService 
        return (T) singletonC.aliYunUsbService();

        case 7: // com.weltalia.library_base.db.AppInfoDao 
        return (T) singletonC.appInfoDao();

        case 8: // com.weltalia.library_base.api.aliyun.AliYunOTAService 
        return (T) singletonC.aliYunOTAService();

        case 9: // retrofit2.Retrofit 
        return (T) singletonC.aliOTARetrofitRetrofit();

        case 10: // com.weltalia.library_base.api.login.UserService 
        return (T) singletonC.userService();

        case 11: // retrofit2.Retrofit 
        return (T) singletonC.basicRetrofitRetrofit();

        case 12: // com.weltalia.library_base.db.UserDao 
        return (T) singletonC.userDao();

        case 13: // com.weltalia.library_base.api.configshare.ConfigShareService 
        return (T) singletonC.configShareService();

        case 14: // com.weltalia.library_base.db.MacroDao 
        return (T) singletonC.macroDao();

        case 15: // com.weltalia.library_base.api.aliyun.AliYunOOSService 
        return (T) singletonC.aliYunOOSService();

        // Reached only for an id outside 0..15, which initialize never passes.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Needs no inputs; build ties a new retained component to this root.
   */
  private static final class ActivityRetainedCBuilder implements GeekGamer_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerGeekGamer_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerGeekGamer_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public GeekGamer_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /**
   * Hilt supplies the service instance before build; build throws if it was not set.
   */
  private static final class ServiceCBuilder implements GeekGamer_HiltComponents.ServiceC.Builder {
    private final DaggerGeekGamer_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerGeekGamer_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service serviceParam) {
      this.service = Preconditions.checkNotNull(serviceParam);
      return this;
    }

    @Override
    public GeekGamer_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Carries the whole ancestor chain (root, retained, activity and fragment) so a view component
   * built under a fragment can reach every parent scope.
   */
  private static final class ViewWithFragmentCBuilder implements GeekGamer_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerGeekGamer_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerGeekGamer_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View viewParam) {
      this.view = Preconditions.checkNotNull(viewParam);
      return this;
    }

    @Override
    public GeekGamer_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Holds the root, retained and activity components so the fragment component and any view
   * components it builds share the activity's scope.
   */
  private static final class FragmentCBuilder implements GeekGamer_HiltComponents.FragmentC.Builder {
    private final DaggerGeekGamer_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerGeekGamer_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragmentParam) {
      this.fragment = Preconditions.checkNotNull(fragmentParam);
      return this;
    }

    @Override
    public GeekGamer_HiltComponents.FragmentC build() {
      // Fails with IllegalStateException when no fragment was set, instead of building a component
      // without one.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Same as ViewWithFragmentCBuilder but with no fragment in the chain, for views whose component
   * hangs directly off an activity.
   */
  private static final class ViewCBuilder implements GeekGamer_HiltComponents.ViewC.Builder {
    private final DaggerGeekGamer_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerGeekGamer_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View viewParam) {
      this.view = Preconditions.checkNotNull(viewParam);
      return this;
    }

    @Override
    public GeekGamer_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Activity components built from one retained component share that retained component, and with
   * it one ActivityRetainedLifecycle.
   */
  private static final class ActivityCBuilder implements GeekGamer_HiltComponents.ActivityC.Builder {
    private final DaggerGeekGamer_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerGeekGamer_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activityParam) {
      this.activity = Preconditions.checkNotNull(activityParam);
      return this;
    }

    @Override
    public GeekGamer_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  /**
   * Each build makes a new ViewModelCImpl for one SavedStateHandle, so every ViewModel request
   * gets its own set of providers.
   */
  private static final class ViewModelCBuilder implements GeekGamer_HiltComponents.ViewModelC.Builder {
    private final DaggerGeekGamer_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerGeekGamer_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle throws here; a handle never set makes build throw IllegalStateException.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public GeekGamer_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Per-activity component: it supplies the ViewModel factory inputs, builds fragment, view and
   * ViewModel builders, and sets the one injected field of MainActivity.
   */
  private static final class ActivityCImpl extends GeekGamer_HiltComponents.ActivityC {
    private final DaggerGeekGamer_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerGeekGamer_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Combines the Application, the twelve ViewModel keys and a fresh ViewModelCBuilder; each
      // call builds a new key set and a new builder, both tied to this activity's retained
      // component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // The size hint of 12 matches the twelve adds; each key comes from a ViewModel's KeyModule
      // factory and has to match a name in ViewModelCImpl.getHiltViewModelMap for that ViewModel's
      // lookup to find a provider.
      return SetBuilder.<String>newSetBuilder(12).add(AliYunV4ViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AppInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DeviceOTAViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DeviceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ForgetPwdViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyConfigViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OTADialogViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RegisterViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SetNickViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder on each call, bound to the same retained component that
      // getHiltInternalFactoryFactory uses.
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // The fragment builder receives this activity component, so fragments under one activity
      // share its scope.
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Empty body: LoginActivity gets no fields from this component, as is also true for
     * MyConfigActivity, StartActivity and UserSettingActivity below.
     */
    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // The public entry point delegates to a private helper that sets the field and returns the
      // same instance.
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectMyConfigActivity(MyConfigActivity myConfigActivity) {
    }

    /** The home gets the file store's online settings through a new AliYunOOSRepository. */
    private MainActivity injectMainActivity2(MainActivity instance) {
      // A new repository is built on each injection, but the OOS service inside it is the root
      // object for id 15, so repositories in different MainActivity instances share one service
      // and one Retrofit.
      MainActivity_MembersInjector.injectAliYunOOSRepository(instance, new AliYunOOSRepository(singletonC.provideAliYunOOSServiceProvider.get()));
      return instance;
    }

    @Override
    public void injectStartActivity(StartActivity startActivity) {
    }

    @Override
    public void injectUserSettingActivity(UserSettingActivity userSettingActivity) {
    }
  }

  /**
   * Holds only parent references; it has no bindings or injections of its own.
   */
  private static final class ViewCImpl extends GeekGamer_HiltComponents.ViewC {
    private final DaggerGeekGamer_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerGeekGamer_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Per-fragment component; none of the fragment inject methods below sets any field, so its main
   * use is to reach the activity's ViewModel factory and to build view components.
   */
  private static final class FragmentCImpl extends GeekGamer_HiltComponents.FragmentC {
    private final DaggerGeekGamer_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerGeekGamer_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse their activity's factory inputs, so fragment and activity ViewModels are
      // built from the same key set and the same retained component.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component down so views built under it keep the full parent chain.
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Every fragment inject method in this class has an empty body, so these fragments receive no
     * fields from this component.
     */
    @Override
    public void injectBaseFragment(BaseFragment baseFragment) {
    }

    @Override
    public void injectDeviceFragment(DeviceFragment deviceFragment) {
    }

    @Override
    public void injectDeviceInfoFragment(DeviceInfoFragment deviceInfoFragment) {
    }

    @Override
    public void injectDeviceOTAFragment(DeviceOTAFragment deviceOTAFragment) {
    }

    @Override
    public void injectDevicePageFragment(DevicePageFragment devicePageFragment) {
    }

    @Override
    public void injectForgetPwdFragment(ForgetPwdFragment forgetPwdFragment) {
    }

    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
    }

    @Override
    public void injectMainFragment(MainFragment mainFragment) {
    }

    @Override
    public void injectMyFragment(MyFragment myFragment) {
    }

    @Override
    public void injectNewbieGuideFragment(NewbieGuideFragment newbieGuideFragment) {
    }

    @Override
    public void injectOTAListFragment(OTAListFragment oTAListFragment) {
    }

    @Override
    public void injectRegisterFragment(RegisterFragment registerFragment) {
    }

    @Override
    public void injectUserInfoFragment(UserInfoFragment userInfoFragment) {
    }
  }

  /**
   * Like ViewCImpl, it only keeps references to its parents and adds no bindings.
   */
  private static final class ViewWithFragmentCImpl extends GeekGamer_HiltComponents.ViewWithFragmentC {
    private final DaggerGeekGamer_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerGeekGamer_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Builds the twelve ViewModels for one SavedStateHandle. Its providers are not wrapped in
   * DoubleCheck, so each get builds a new ViewModel; keeping one across configuration changes is
   * the job of the ViewModelStore that asks for it.
   */
  private static final class ViewModelCImpl extends GeekGamer_HiltComponents.ViewModelC {
    private final DaggerGeekGamer_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<AliYunV4ViewModel> aliYunV4ViewModelProvider;

    private Provider<AppInfoViewModel> appInfoViewModelProvider;

    private Provider<DeviceOTAViewModel> deviceOTAViewModelProvider;

    private Provider<DeviceViewModel> deviceViewModelProvider;

    private Provider<ForgetPwdViewModel> forgetPwdViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MyConfigViewModel> myConfigViewModelProvider;

    private Provider<MyViewModel> myViewModelProvider;

    private Provider<OTADialogViewModel> oTADialogViewModelProvider;

    private Provider<RegisterViewModel> registerViewModelProvider;

    private Provider<SetNickViewModel> setNickViewModelProvider;

    private ViewModelCImpl(DaggerGeekGamer_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // Providers are set before the component is returned, so getHiltViewModelMap never sees a
      // null entry.
      initialize(savedStateHandleParam);

    }

    /**
     * Ids 0..11 here must match the cases of the nested SwitchingProvider; a mismatch would return
     * a ViewModel of the wrong class under a map key and fail only at the cast in the caller.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // The diamond infers each provider's type from the field it is assigned to.
      this.aliYunV4ViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.appInfoViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.deviceOTAViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.deviceViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.forgetPwdViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.myConfigViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
      this.myViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
      this.oTADialogViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
      this.registerViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
      this.setNickViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The raw Provider casts are needed because Provider<AliYunV4ViewModel> is not a
      // Provider<ViewModel> in Java generics; the map holds twelve fully qualified class names,
      // one per field.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(12).put("com.weltalia.module_app.ui.viewModel.AliYunV4ViewModel", ((Provider) aliYunV4ViewModelProvider)).put("com.weltalia.module_app.ui.appinfo.AppInfoViewModel", ((Provider) appInfoViewModelProvider)).put("com.weltalia.module_app.ui.device.deviceOTA.DeviceOTAViewModel", ((Provider) deviceOTAViewModelProvider)).put("com.weltalia.module_app.ui.device.DeviceViewModel", ((Provider) deviceViewModelProvider)).put("com.weltalia.module_login.forgetPwd.ForgetPwdViewModel", ((Provider) forgetPwdViewModelProvider)).put("com.weltalia.module_login.login.LoginViewModel", ((Provider) loginViewModelProvider)).put("com.weltalia.module_app.ui.MainViewModel", ((Provider) mainViewModelProvider)).put("com.weltalia.module_configshare.MyConfigViewModel", ((Provider) myConfigViewModelProvider)).put("com.weltalia.module_app.ui.my.MyViewModel", ((Provider) myViewModelProvider)).put("com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogViewModel", ((Provider) oTADialogViewModelProvider)).put("com.weltalia.module_login.register.RegisterViewModel", ((Provider) registerViewModelProvider)).put("com.weltalia.module_login.setting.userInfo.nick.SetNickViewModel", ((Provider) setNickViewModelProvider)).build();
    }

    private SetNickViewModel setNickViewModel() {
      return new SetNickViewModel(userRepository());
    }

    /**
     * Builds a new repository on every call, so each of the five ViewModels using it gets its own
     * repository, all sharing the root UserService and UserDao.
     */
    private UserRepository userRepository() {
      return new UserRepository(singletonC.provideUserServiceProvider.get(), singletonC.provideUserDaoProvider.get());
    }

    private RegisterViewModel registerViewModel() {
      // Gets both a new UserRepository and the Application read from the root module.
      return new RegisterViewModel(userRepository(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));
    }

    private OTADialogViewModel oTADialogViewModel() {
      // OTADialogViewModel and DeviceOTAViewModel receive the same root OTA service object.
      return new OTADialogViewModel(singletonC.provideAliYunOTAServiceProvider.get());
    }

    private MyViewModel myViewModel() {
      // The UserDao passed directly and the one inside the new UserRepository are the same root
      // object.
      return new MyViewModel(singletonC.provideUserDaoProvider.get(), userRepository());
    }

    private MyConfigViewModel myConfigViewModel() {
      // Combines a new ConfigShareRepository with the root AppInfoDao and MacroDao and the
      // Application.
      return new MyConfigViewModel(singletonC.provideAppInfoDaoProvider.get(), configShareRepository(), singletonC.provideMacroDaoProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));
    }

    private ConfigShareRepository configShareRepository() {
      // New on each call; the service inside comes from the root provider for id 13 and uses the
      // Retrofit for id 11.
      return new ConfigShareRepository(singletonC.provideConfigShareServiceProvider.get());
    }

    private MainViewModel mainViewModel() {
      // Shares the V4 service, and so the Retrofit for id 3, with AliYunV4ViewModel.
      return new MainViewModel(singletonC.provideAliYunV4ServiceProvider.get());
    }

    private LoginViewModel loginViewModel() {
      return new LoginViewModel(userRepository());
    }

    private ForgetPwdViewModel forgetPwdViewModel() {
      return new ForgetPwdViewModel(userRepository(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));
    }

    private DeviceViewModel deviceViewModel() {
      // Needs only the Application; no network or database bindings are passed in.
      return new DeviceViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));
    }

    private DeviceOTAViewModel deviceOTAViewModel() {
      return new DeviceOTAViewModel(singletonC.provideAliYunOTAServiceProvider.get());
    }

    private AppInfoViewModel appInfoViewModel() {
      return new AppInfoViewModel(aliYunUsbRepository(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));
    }

    private AliYunUsbRepository aliYunUsbRepository() {
      // New on each call; pairs the USB service with the AppInfoDao that MyConfigViewModel also
      // receives.
      return new AliYunUsbRepository(singletonC.provideAliYunUsbServiceProvider.get(), singletonC.provideAppInfoDaoProvider.get());
    }

    private AliYunV4ViewModel aliYunV4ViewModel() {
      // Receives the same MacroComboDao that FloatViewManagerService gets, so both work against
      // one DAO from the one database.
      return new AliYunV4ViewModel(singletonC.provideMacroComboDaoProvider.get(), singletonC.provideAliYunV4ServiceProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));
    }

    /**
     * Same id-switch scheme as the root provider, but each case calls a ViewModelCImpl method and
     * nothing is cached.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerGeekGamer_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(DaggerGeekGamer_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Example: id 6 runs mainViewModel, which reads the V4 service provider; if that is the
        // first such read, it also builds the Retrofit (3), OkHttpClient (4) and interceptor (5)
        // in the root.
        switch (id) {
          case 0: // com.weltalia.module_app.ui.viewModel.AliYunV4ViewModel 
          return (T) viewModelCImpl.aliYunV4ViewModel();

          case 1: // com.weltalia.module_app.ui.appinfo.AppInfoViewModel 
          return (T) viewModelCImpl.appInfoViewModel();

          case 2: // com.weltalia.module_app.ui.device.deviceOTA.DeviceOTAViewModel 
          return (T) viewModelCImpl.deviceOTAViewModel();

          case 3: // com.weltalia.module_app.ui.device.DeviceViewModel 
          return (T) viewModelCImpl.deviceViewModel();

          case 4: // com.weltalia.module_login.forgetPwd.ForgetPwdViewModel 
          return (T) viewModelCImpl.forgetPwdViewModel();

          case 5: // com.weltalia.module_login.login.LoginViewModel 
          return (T) viewModelCImpl.loginViewModel();

          case 6: // com.weltalia.module_app.ui.MainViewModel 
          return (T) viewModelCImpl.mainViewModel();

          case 7: // com.weltalia.module_configshare.MyConfigViewModel 
          return (T) viewModelCImpl.myConfigViewModel();

          case 8: // com.weltalia.module_app.ui.my.MyViewModel 
          return (T) viewModelCImpl.myViewModel();

          case 9: // com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogViewModel 
          return (T) viewModelCImpl.oTADialogViewModel();

          case 10: // com.weltalia.module_login.register.RegisterViewModel 
          return (T) viewModelCImpl.registerViewModel();

          case 11: // com.weltalia.module_login.setting.userInfo.nick.SetNickViewModel 
          return (T) viewModelCImpl.setNickViewModel();

          // Reached only for an id outside 0..11, which initialize never uses.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component kept for one activity across configuration changes; it owns one
   * ActivityRetainedLifecycle and is the parent of the activity and ViewModel components built
   * from it.
   */
  private static final class ActivityRetainedCImpl extends GeekGamer_HiltComponents.ActivityRetainedC {
    private final DaggerGeekGamer_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerGeekGamer_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck keeps one lifecycle object per retained component, so every caller of
      // getActivityRetainedLifecycle sees the same instance.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity component gets a new builder, all tied to this retained component.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * Has only one case (id 0); any other id throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerGeekGamer_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerGeekGamer_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-service component; the only injection it does is for FloatViewManagerService.
   */
  private static final class ServiceCImpl extends GeekGamer_HiltComponents.ServiceC {
    private final DaggerGeekGamer_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerGeekGamer_HiltComponents_SingletonC singletonC, Service serviceParam) {
      this.singletonC = singletonC;


    }

    @Override
    public void injectFloatViewManagerService(FloatViewManagerService floatViewManagerService) {
      injectFloatViewManagerService2(floatViewManagerService);
    }

    private FloatViewManagerService injectFloatViewManagerService2(
        FloatViewManagerService instance) {
      // Both DAOs come from the root providers, so the service works on the same DAO instances and
      // database that the ViewModels receive.
      FloatViewManagerService_MembersInjector.injectMacroDao(instance, singletonC.provideMacroDaoProvider.get());
      FloatViewManagerService_MembersInjector.injectMacroComboDao(instance, singletonC.provideMacroComboDaoProvider.get());
      return instance;
    }
  }
}

/*
 * Declares the application's dependency-injection graph as a tree of Dagger components. SingletonC
 * is the root, with ServiceC and ActivityRetainedC below it. ActivityC and ViewModelC sit below
 * ActivityRetainedC, FragmentC and ViewC below ActivityC, and ViewWithFragmentC below FragmentC. A
 * parent takes on a child through a small builder module: its subcomponents attribute attaches the
 * child, and its binding exposes the child's builder under the Hilt builder type, which the
 * matching component manager fetches through an entry point. A binding installed on a component is
 * visible to that component and all its descendants, but not to siblings or parents.
 */
package com.pelriren.geekgamer.application;

import com.pelriren.geekgamer.activity.StartActivity_GeneratedInjector;
import com.pelriren.geekgamer.service.FloatViewManagerService_GeneratedInjector;
import com.pelriren.geekgamer.xnew.MainActivity_GeneratedInjector;
import com.weltalia.library_base.base.BaseFragment_GeneratedInjector;
import com.weltalia.library_base.di.NetWorkModule;
import com.weltalia.library_base.di.RepositoryModule;
import com.weltalia.library_base.di.RoomModule;
import com.weltalia.module_app.ui.MainFragment_GeneratedInjector;
import com.weltalia.module_app.ui.MainViewModel_HiltModules;
import com.weltalia.module_app.ui.appinfo.AppInfoViewModel_HiltModules;
import com.weltalia.module_app.ui.device.DeviceFragment_GeneratedInjector;
import com.weltalia.module_app.ui.device.DeviceViewModel_HiltModules;
import com.weltalia.module_app.ui.device.deviceOTA.DeviceOTAFragment_GeneratedInjector;
import com.weltalia.module_app.ui.device.deviceOTA.DeviceOTAViewModel_HiltModules;
import com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogViewModel_HiltModules;
import com.weltalia.module_app.ui.device.deviceOTA.otalist.OTAListFragment_GeneratedInjector;
import com.weltalia.module_app.ui.device.deviceinfo.DeviceInfoFragment_GeneratedInjector;
import com.weltalia.module_app.ui.device.devicepage.DevicePageFragment_GeneratedInjector;
import com.weltalia.module_app.ui.guide.NewbieGuideFragment_GeneratedInjector;
import com.weltalia.module_app.ui.my.MyFragment_GeneratedInjector;
import com.weltalia.module_app.ui.my.MyViewModel_HiltModules;
import com.weltalia.module_app.ui.viewModel.AliYunV4ViewModel_HiltModules;
import com.weltalia.module_configshare.MyConfigActivity_GeneratedInjector;
import com.weltalia.module_configshare.MyConfigViewModel_HiltModules;
import com.weltalia.module_login.LoginActivity_GeneratedInjector;
import com.weltalia.module_login.forgetPwd.ForgetPwdFragment_GeneratedInjector;
import com.weltalia.module_login.forgetPwd.ForgetPwdViewModel_HiltModules;
import com.weltalia.module_login.login.LoginFragment_GeneratedInjector;
import com.weltalia.module_login.login.LoginViewModel_HiltModules;
import com.weltalia.module_login.register.RegisterFragment_GeneratedInjector;
import com.weltalia.module_login.register.RegisterViewModel_HiltModules;
import com.weltalia.module_login.setting.UserSettingActivity_GeneratedInjector;
import com.weltalia.module_login.setting.userInfo.UserInfoFragment_GeneratedInjector;
import com.weltalia.module_login.setting.userInfo.nick.SetNickViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested modules and components; the private constructor keeps
 * it from being instantiated.
 */
public final class GeekGamer_HiltComponents {
  private GeekGamer_HiltComponents() {
  }

  /**
   * Installed by SingletonC, so each service component is a direct child of the root and sees only
   * singleton-level bindings such as those from NetWorkModule and RoomModule.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Binds with one parameter tells Dagger to answer a request for ServiceComponentBuilder with
     * the ServiceC.Builder instance; ServiceComponentManager reaches it through the
     * ServiceComponentBuilderEntryPoint that SingletonC implements.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Also installed by SingletonC; the retained component it registers sits between the root and
   * each activity, so it can hold state meant to outlive a single activity instance, such as the
   * view-model keys.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC rather than by SingletonC, which places every ActivityC under a
   * retained component and gives activities the bindings of both ancestors.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed by ActivityRetainedC, so ViewModelC is a sibling of ActivityC: a view model
   * sees singleton and retained bindings but none installed on ActivityC, such as
   * RepositoryModule.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityC, making ViewC the component for views that belong to an activity but
   * not to a fragment.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityC, so each fragment component inherits activity-level bindings, including
   * those from RepositoryModule.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only by FragmentC, so a view created inside a fragment reaches fragment bindings as
   * well as everything above them.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Root component; it supplies members injection through GeekGamer_GeneratedInjector. Because of
   * the Singleton scope, any binding marked Singleton, whichever module declares it, is created
   * once per SingletonC instance and shared with every descendant. Removing a module from this
   * list removes its bindings from the whole tree.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetWorkModule.class,
          RoomModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements GeekGamer_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Has no modules of its own, so FloatViewManagerService, whose injector is the only one
   * implemented here, receives only bindings coming from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements FloatViewManagerService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Extending the Hilt builder type lets code that only knows ServiceComponentBuilder create a
     * ServiceC; ServiceCBuilderModule provides the binding that links the two.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Every KeyModule listed here pairs with the BindsModule of the same view model in ViewModelC,
   * and all twelve view models appear in both lists. HiltViewModelFactory reads the keys through
   * the activity creator entry point to decide whether a requested view model comes from this
   * graph, then takes the instance from ViewModelC, so both lists have to change together.
   */
  @Subcomponent(
      modules = {
          AliYunV4ViewModel_HiltModules.KeyModule.class,
          AppInfoViewModel_HiltModules.KeyModule.class,
          DeviceOTAViewModel_HiltModules.KeyModule.class,
          DeviceViewModel_HiltModules.KeyModule.class,
          ForgetPwdViewModel_HiltModules.KeyModule.class,
          GeekGamer_HiltComponents.ActivityCBuilderModule.class,
          GeekGamer_HiltComponents.ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MyConfigViewModel_HiltModules.KeyModule.class,
          MyViewModel_HiltModules.KeyModule.class,
          OTADialogViewModel_HiltModules.KeyModule.class,
          RegisterViewModel_HiltModules.KeyModule.class,
          SetNickViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Created through ActivityRetainedCBuilderModule; the lifecycle module together with the
    // retained-lifecycle entry point exposes a lifecycle object that lasts as long as this
    // component.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Installs RepositoryModule at activity level, so its bindings reach activities, fragments and
   * views but not services or view models. The default view-model factory module and the creator
   * entry point let each of the five injected activities obtain the Hilt view-model factory.
   */
  @Subcomponent(
      modules = {
          GeekGamer_HiltComponents.FragmentCBuilderModule.class,
          GeekGamer_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          RepositoryModule.class
      }
  )
  public abstract static class ActivityC implements StartActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      MyConfigActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      UserSettingActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityComponentManager gets this builder through the builder entry point that
    // ActivityRetainedC implements, which ActivityCBuilderModule binds.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * HiltViewModelFactory builds one of these per view model it creates;
   * ViewModelFactoriesEntryPoint exposes the map that the listed BindsModules contribute to, from
   * which the requested instance is taken.
   */
  @Subcomponent(
      modules = {
          AliYunV4ViewModel_HiltModules.BindsModule.class,
          AppInfoViewModel_HiltModules.BindsModule.class,
          DeviceOTAViewModel_HiltModules.BindsModule.class,
          DeviceViewModel_HiltModules.BindsModule.class,
          ForgetPwdViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MyConfigViewModel_HiltModules.BindsModule.class,
          MyViewModel_HiltModules.BindsModule.class,
          OTADialogViewModel_HiltModules.BindsModule.class,
          RegisterViewModel_HiltModules.BindsModule.class,
          SetNickViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound as ViewModelComponentBuilder by ViewModelCBuilderModule inside ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installs no modules and implements no injectors, so ViewC adds no bindings; views see only
   * what ActivityC and its ancestors provide.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Supplies members injection for the thirteen fragment injectors listed. The fragment entry
   * point hands fragments the view-model factory, and the single installed module makes
   * ViewWithFragmentC its child.
   */
  @Subcomponent(
      modules = GeekGamer_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements BaseFragment_GeneratedInjector,
      MainFragment_GeneratedInjector,
      DeviceFragment_GeneratedInjector,
      DeviceOTAFragment_GeneratedInjector,
      OTAListFragment_GeneratedInjector,
      DeviceInfoFragment_GeneratedInjector,
      DevicePageFragment_GeneratedInjector,
      NewbieGuideFragment_GeneratedInjector,
      MyFragment_GeneratedInjector,
      ForgetPwdFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      RegisterFragment_GeneratedInjector,
      UserInfoFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Bound as FragmentComponentBuilder by FragmentCBuilderModule, which ActivityC installs.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf of the tree: it installs no modules and no component is created below it.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}

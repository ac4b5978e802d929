package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil loads by this name. library_base's mapper is joined
 * directly; the three modules' mappers are joined by package name (the runtime adds ".DataBinderMapperImpl") on the first layout none of the joined
 * mappers knows, and through their dependencies bring in the base adapters.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.weltalia.library_base.DataBinderMapperImpl());
    addMapper("com.weltalia.module_app");
    addMapper("com.weltalia.module_configshare");
    addMapper("com.weltalia.module_login");
  }
}

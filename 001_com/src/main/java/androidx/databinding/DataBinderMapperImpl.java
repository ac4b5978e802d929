package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil loads by this name. library_base's mapper is joined
 * directly; the three modules' mappers are joined by name on the first layout none of the joined
 * mappers knows, and through their dependencies bring in the base adapters.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.weltalia.library_base.DataBinderMapperImpl());
    addMapper("com.weltalia.module_app.DataBinderMapperImpl");
    addMapper("com.weltalia.module_configshare.DataBinderMapperImpl");
    addMapper("com.weltalia.module_login.DataBinderMapperImpl");
  }
}

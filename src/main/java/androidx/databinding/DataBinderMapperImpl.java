package androidx.databinding;

/**
 * The application's mapper, which DataBindingUtil loads. It merges the module mappers by name;
 * com.vallatix.main's mapper brings in the other modules' mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.vallatix.main.DataBinderMapperImpl");
    addMapper("com.vallatix.search.DataBinderMapperImpl");
    addMapper("com.vallatix.user.DataBinderMapperImpl");
    addMapper("com.welvinex.mylibrary.DataBinderMapperImpl");
  }
}

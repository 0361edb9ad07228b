package androidx.databinding;

/**
 * Build glue that the Android build generates for an app with data binding: the mapper
 * DataBindingUtil instantiates. It merges the app's own mapper, which brings in its dependencies
 * (the adapters library and BRVAH) through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * DataBindingUtil, which is in this same package, creates the mapper through this no-argument
   * constructor.
   */
  DataBinderMapperImpl() {
    addMapper(new com.syredor.android.WisdomRoad.DataBinderMapperImpl());
  }
}

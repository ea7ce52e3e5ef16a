/*
 * Merged data-binding mapper that adds the com.tordanix package's mapper when constructed.
 */
package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.tordanix.DataBinderMapperImpl());
  }
}

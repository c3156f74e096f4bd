package androidx.databinding;

/**
 * The root mapper that DataBindingUtil instantiates, which the data-binding compiler generates for
 * each app: it hands every layout on to the app's SquadrDataBinderMapper (and, through its
 * dependencies, to the library's base adapters mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new co.seldarel.squadr.SquadrDataBinderMapper());
    }
}

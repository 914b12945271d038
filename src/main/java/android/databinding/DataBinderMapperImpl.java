package android.databinding;

/**
 * The mapper DataBindingUtil creates: the app's mapper and, through its collectDependencies, every module's.
 * The app's mapper is added by name because it compiles only once the modules it lists all do; until then the
 * modules whose layouts are in use are added here directly (MergedDataBinderMapper adds each class once).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.bridenia.loanmoduleone.DataBinderMapperImpl());
        addMapper(new com.bridenia.shmodulestore.DataBinderMapperImpl());
        addMapper(new com.bridenia.shmodulewallpaper.DataBinderMapperImpl());
        addMapper("com.bridenia.app.mybaseandroid");
    }
}

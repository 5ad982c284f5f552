package funtab;

import com.bralerix.inputmethod.keyboard.ui.model.fun.FunModel;

/** Loads one tab of the keyboard's fun panel; funType says which kind of tab. */
public final class FunTabLoader {
    public final FunModel.FunType funType;

    public FunTabLoader(FunModel.FunType funType) {
        this.funType = funType;
    }
}

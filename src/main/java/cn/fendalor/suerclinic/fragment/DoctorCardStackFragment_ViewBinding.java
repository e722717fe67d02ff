/*
 * Assigns the card stack view found under the container id to DoctorCardStackFragment and clears
 * that field again on unbind.
 */
package cn.fendalor.suerclinic.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.view.cardstack.CardStack;

public class DoctorCardStackFragment_ViewBinding<T extends DoctorCardStackFragment> implements Unbinder {
    protected T target;

    public DoctorCardStackFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mCardStack = finder.findRequiredViewAsType(source, R.id.container, "field 'mCardStack'", CardStack.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCardStack = null;

        this.target = null;
    }
}

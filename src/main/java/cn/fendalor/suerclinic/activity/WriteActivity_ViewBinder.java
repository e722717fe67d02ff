/*
 * Gives Butter Knife a factory that binds a WriteActivity's views by creating a
 * WriteActivity_ViewBinding over the given source.
 */
package cn.fendalor.suerclinic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WriteActivity_ViewBinder implements ViewBinder<WriteActivity> {
    @Override public Unbinder bind(Finder finder, WriteActivity target, Object source) {
        return new WriteActivity_ViewBinding<>(target, finder, source);
    }
}

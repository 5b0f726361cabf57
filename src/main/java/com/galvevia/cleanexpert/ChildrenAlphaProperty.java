/*
 * Float property for animators that applies one alpha to every direct child of a ViewGroup and
 * remembers that value on the group, since the group has no field of its own holding it.
 */
package com.galvevia.cleanexpert;

import android.util.Property;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class ChildrenAlphaProperty extends Property {

    public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
            new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @NonNull
    @Override
    public Object get(@NonNull Object object) {
        Float value = (Float) ((ViewGroup) object).getTag(R.id.mtrl_internal_children_alpha_tag);
        if (value != null) {
            return value;
        }
        // A group never set through this property reads as fully opaque.
        return 1.0f;
    }

    @Override
    public void set(@NonNull Object object, @NonNull Object value) {
        ViewGroup viewGroup = (ViewGroup) object;
        float alpha = (Float) value;
        // Keep alpha as a tag so get() can return it later.
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, alpha);

        // Only children present at this moment are changed; views added later keep their own
        // alpha.
        final int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(alpha);
        }
    }
}

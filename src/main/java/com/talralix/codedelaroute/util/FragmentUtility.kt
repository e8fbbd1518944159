/*
 * Each helper runs a single FragmentManager transaction and commits it. They can add a fragment
 * over the activity's root content view, replace whatever is in fragment_container or in a given
 * frame, or remove a fragment, and clearBackStack empties the back stack. Back stack entries are
 * named by fragment.tag, which is null for a fragment that has never been added with a tag.
 */
package com.talralix.codedelaroute.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.talralix.codedelaroute.R


fun pushFragment(fragmentManager: FragmentManager, fragment: Fragment) {
    fragmentManager.beginTransaction().apply {
        add(android.R.id.content, fragment)
        commit()
    }

}

/**
 * When popBackStack is true, the entries above the one named fragment.tag are popped immediately,
 * before the new add is committed. Flag 0 keeps that named entry, and a null tag pops only the top
 * entry.
 */
fun pushFragment(fragmentManager: FragmentManager, fragment: Fragment, addToBackStack: Boolean, popBackStack: Boolean) {
    fragmentManager.beginTransaction().apply {
        if(popBackStack){
            fragmentManager.popBackStackImmediate(fragment.tag, 0)
        }
        add(android.R.id.content, fragment)
        if (addToBackStack) {
            addToBackStack(fragment.tag)
        }
        commit()
    }

}

fun removeFragment(fragmentManager: FragmentManager, fragment: Fragment) {
    fragmentManager.beginTransaction().apply {
        remove(fragment)
        commit()
    }

}

fun replaceFragment(fragmentManager: FragmentManager, fragment: Fragment, addToBackStack: Boolean) {
    fragmentManager.beginTransaction().apply {
        replace(R.id.fragment_container, fragment)
        if (addToBackStack) {
            addToBackStack(fragment.tag)
        }
        commit()
    }

}

fun replaceFragment(
    fragmentManager: FragmentManager,
    fragment: Fragment,
    frame: Int,
    addToBackStack: Boolean
) {
    fragmentManager.beginTransaction().apply {
        replace(frame, fragment)
        if (addToBackStack) {
            addToBackStack(fragment.tag)
        }
        commit()
    }

}

fun clearBackStack(fragmentManager: FragmentManager){
    // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The pop is queued and runs
    // asynchronously, not immediately.
    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
}

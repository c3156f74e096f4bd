/*
 * Open base class that gives chat fragments Dagger injection through DaggerFragment.
 */
package co.seldarel.squadr.base

import dagger.android.support.DaggerFragment

open class ChatBaseFragment:DaggerFragment()

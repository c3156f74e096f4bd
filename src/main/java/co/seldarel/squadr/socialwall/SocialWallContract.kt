/*
 * Declares operations for a social wall: building adapters for the general and team post lists,
 * paging older posts by date, refreshing, navigation actions and teardown.
 */
package co.seldarel.squadr.socialwall

import co.seldarel.squadr.adapters.SocialWallAdapter
import co.seldarel.squadr.adapters.SocialWallTeamPostAdapter
import java.util.Date

interface SocialWallContract {
    fun createPostsSource(): SocialWallAdapter
    fun createTeamPostsSource(): SocialWallTeamPostAdapter
    fun openCreatePost()
    fun goToSearchView()
    fun updatePostCount()
    fun reset()
    fun unsubscribe()
    fun refreshProfile()
    fun showLoadingIndicator()
    fun resetAndLoad(animated: Boolean)
    fun loadPostsBefore(lastDateTeamLoaded: Date?)
}

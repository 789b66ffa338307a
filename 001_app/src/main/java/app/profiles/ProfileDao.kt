/*
 * Room access to the profiles table: the two queries return Flows that emit again when the table
 * changes, and the write methods block until done.
 */
package app.profiles

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileDao {
    @Query("SELECT * FROM profiles")
    fun observeProfiles(): Flow<List<UserProfileEntity>>

    @Query("SELECT * FROM profiles WHERE isCurrentUser == 1")
    fun observeCurrentProfiles(): Flow<List<UserProfileEntity>>

    /**
     * Sets isCurrentUser to 1 on the matching row and 0 on every other row, so an id with no match
     * leaves no row current.
     */
    @Query("UPDATE profiles SET isCurrentUser = userId == :userId")
    fun setCurrentUser(userId: String)

    @Delete
    fun deleteProfiles(profiles: List<UserProfileEntity>)

    @Upsert
    fun updateProfiles(profiles: List<UserProfileEntity>)
}

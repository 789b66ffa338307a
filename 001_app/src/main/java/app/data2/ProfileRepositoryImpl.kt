/*
 * Adapts a profile DAO to the Repository interface. Reads wrap DAO flows in small Flow classes
 * that map stored profiles to ContentEntity. Writes merge incoming entities with the stored
 * profiles before upserting. fetchAll replaces the stored set and keeps one current user, and
 * submit writes only for the current profile or when none is current.
 */
package app.data2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import app.data.model.ContentEntity
import app.data.mapper.mergeMissingFields
import app.data.mapper.toEntity
import app.data.mapper.toModel
import app.profiles.ProfileDao
import app.profiles.UserProfileEntity

class ProfileRepositoryImpl(private val dao: ProfileDao) : Repository {
    override suspend fun fetchById(id: String) = dao.setCurrentProfile(id)

    override val items: Flow<ContentEntity?>
        get() = SingleProfileFlow(dao.currentProfiles())
    override val errors: Flow<List<ContentEntity>>
        get() = ProfileListFlow(dao.allProfiles())

    override suspend fun fetchAll(list: List<ContentEntity>) {
        val ids = list.map { x -> x.id }
        // Snapshot taken once with first(), so later DAO emissions don't affect this sync; it also
        // supplies the stored values for mergeMissingFields after the delete.
        val existingProfiles = dao.allProfiles().first()
        // These are the stored profiles whose userId is present in the incoming list; they are
        // passed to deleteExcept before the upsert.
        val toKeep = existingProfiles
            .filter { x -> x.userId in ids }
        dao.deleteExcept(toKeep)
        // The stored current user stays current; without one, the main profile becomes current
        val activeUser = existingProfiles.firstOrNull { x -> x.isCurrentUser }?.userId ?: list.firstOrNull { x -> x.isMain }?.id
        // Each incoming entity is merged with the stored profile of the same id, or with null if
        // new, and only ids equal to activeUser are flagged; e.g. stored current u2 and incoming
        // u1, u2 gives u2 true and u1 false.
        val itemsToInsert = list.map { entity ->
            entity.toModel().mergeMissingFields(existingProfiles.firstOrNull { x -> x.userId == entity.id }).copy(isCurrentUser = entity.id == activeUser)
        }
        dao.upsertAll(itemsToInsert)
    }

    override suspend fun submit(entity: ContentEntity) {
        val activeProfile = dao.allProfiles().first()
            .firstOrNull { it.isCurrentUser }
        // A different current profile silently blocks the write; when no profile is current,
        // mergeMissingFields receives null.
        if (activeProfile != null && activeProfile.userId != entity.id) {
            return
        }
        dao.upsertAll(listOf(entity.toModel().mergeMissingFields(activeProfile)))
    }

    private class ProfileListFlow(private val upstream: Flow<List<app.profiles.UserProfileEntity>>) :
        Flow<List<ContentEntity>> {
        override suspend fun collect(collector: FlowCollector<List<ContentEntity>>) {
            upstream.collect(ProfileListCollector(collector))
        }

        private class ProfileListCollector(private val collector: FlowCollector<List<ContentEntity>>) :
            FlowCollector<List<app.profiles.UserProfileEntity>> {
            override suspend fun emit(value: List<app.profiles.UserProfileEntity>) {
                // sortedWith is stable, so the last sort decides first: priority descending, ties
                // by order, then by name; e.g. (p1,o2,B), (p1,o1,C), (p2,o9,A) becomes A, C, B.
                collector.emit(value.map(UserProfileEntity::toEntity)
                    .sortedWith(ByNameComparator())
                    .sortedWith(ByOrderComparator())
                    .sortedWith(ByPriorityDescComparator()))
            }
        }
    }

    private class SingleProfileFlow(private val upstream: Flow<List<app.profiles.UserProfileEntity>>) :
        Flow<ContentEntity?> {
        override suspend fun collect(collector: FlowCollector<ContentEntity?>) {
            upstream.collect(SingleProfileCollector(collector))
        }

        private class SingleProfileCollector(private val collector: FlowCollector<ContentEntity?>) :
            FlowCollector<List<app.profiles.UserProfileEntity>> {
            override suspend fun emit(value: List<app.profiles.UserProfileEntity>) {
                // Only the first row of the current-profile query is used; an empty list emits
                // null.
                collector.emit(value.firstOrNull()?.toEntity())
            }
        }
    }

    private class ByNameComparator : Comparator<ContentEntity> {
        override fun compare(lex: ContentEntity, ley: ContentEntity): Int {
            return compareValues(lex.name, ley.name)
        }
    }

    private class ByOrderComparator : Comparator<ContentEntity> {
        override fun compare(lex: ContentEntity, ley: ContentEntity): Int {
            return compareValues(lex.order, ley.order)
        }
    }

    private class ByPriorityDescComparator : Comparator<ContentEntity> {
        override fun compare(lex: ContentEntity, ley: ContentEntity): Int {
            // Arguments are swapped so a higher priority sorts earlier.
            return compareValues(ley.priority, lex.priority)
        }
    }
}

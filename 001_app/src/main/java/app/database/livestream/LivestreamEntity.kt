/*
 * Describes one row of the livestreams table, with id as the primary key and an index on
 * channelId. It gets value semantics from hand-written equals and hashCode that cover all nine
 * fields. getKey and hasSameContent give the id and this full-content comparison to code that
 * handles entities through the Entity interface.
 */
package app.database.livestream

import androidx.room.PrimaryKey
import app.common.Entity
import de.dradefen.dalletec.api.model.ard.constants.ImageType

@androidx.room.Entity(tableName = "livestreams", indices = [androidx.room.Index("channelId")])
class LivestreamEntity(
    @PrimaryKey
    val id: String,
    val channelId: String,
    val images: Map<ImageType, String>,
    val position: Int,
    val name: String,
    val longName: String,
    val targetLink: String,
    val isChildContent: Boolean,
    val trackingPiano: Map<String, String>?
) : Entity {
    /**
     * The key is only the primary key, so two entities with the same id but different content
     * share a key.
     */
    override fun getKey(): String {
        return id
    }

    /**
     * Returns false for any other Entity type. Otherwise it is true only when all nine fields are
     * equal, so a changed position alone counts as changed content.
     */
    override fun hasSameContent(newEntity: Entity): Boolean {
        if (newEntity !is LivestreamEntity) {
            return false
        }
        return newEntity == this
    }


    override fun toString(): String {
        return "LivestreamEntity(id=$id, channelId=$channelId, images=$images, position=$position, name=$name, longName=$longName, targetLink=$targetLink, isChildContent=$isChildContent, trackingPiano=$trackingPiano)"
    }

    /**
     * Maps compare by their entries, not by identity, so separately built but equal image maps do
     * not make two entities differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LivestreamEntity) return false

        if (id != other.id) return false
        if (channelId != other.channelId) return false
        if (images != other.images) return false
        if (position != other.position) return false
        if (name != other.name) return false
        if (longName != other.longName) return false
        if (targetLink != other.targetLink) return false
        if (isChildContent != other.isChildContent) return false
        if (trackingPiano != other.trackingPiano) return false

        return true
    }

    /**
     * Combines the same fields that equals compares, using a multiplier of 31, so equal entities
     * always get equal hashes. position is added as its raw Int value, and a null trackingPiano
     * adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + channelId.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + position
        result = 31 * result + name.hashCode()
        result = 31 * result + longName.hashCode()
        result = 31 * result + targetLink.hashCode()
        result = 31 * result + isChildContent.hashCode()
        result = 31 * result + (trackingPiano?.hashCode() ?: 0)
        return result
    }
}

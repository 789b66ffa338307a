/*
 * Maps a channel name to a fixed institution URN string by scanning a static list of Institution
 * pairs. findUrn is the only way to read it, and it returns either the matching ID or null rather
 * than throwing.
 */
package app.ard.model

object InstitutionRegistry {

    /**
     * Order matters only for duplicates: firstOrNull returns the earliest entry whose channelName
     * matches, so a name listed twice resolves to the entry higher in the list.
     */
    private val institutions = listOf(
        Institution(Channel.ArdChannel, "urn:ard:institution:453603d77920d274"),
        Institution(Channel.AlphaChannel, "urn:ard:institution:822721eb831e89c1"),
        Institution(Channel.ArteChannel, "urn:ard:institution:c0d7c0002af4bf52"),
        Institution(Channel.KikaChannel, "urn:ard:institution:4ef58479de880838"),
        Institution(Channel.ZdfChannel, "urn:ard:institution:0c05659277623eab"),
        Institution(Channel.PhoenixChannel, "urn:ard:institution:95a02eb6cc4f3d59"),
        Institution(Channel.BrChannel, "urn:ard:institution:d750cf5d65a50bca"),
        Institution(Channel.HrChannel, "urn:ard:institution:a8c3c85783443bee"),
        Institution(Channel.MdrChannel, "urn:ard:institution:ea3329bc2aae0d7d"),
        Institution(Channel.NdrChannel, "urn:ard:institution:2d220b80d09056c8"),
        Institution(Channel.RadioBremenChannel, "urn:ard:institution:6fd2ea6b797a605b"),
        Institution(Channel.RbbChannel, "urn:ard:institution:e1f0ae128d06d731"),
        Institution(Channel.SrChannel, "urn:ard:institution:a3004ff924ece1a2"),
        Institution(Channel.SwrChannel, "urn:ard:institution:64116dc5ded2ba17"),
        Institution(Channel.WdrChannel, "urn:ard:institution:3aa504dd9fc1e250"),
        Institution(Channel.FunkChannel, "urn:ard:institution:59ccb6ea77d75af5"),
        Institution(Channel.DasErsteChannel, "urn:ard:institution:9edd94d68de90140"),
        Institution(Channel.OneChannel, "urn:ard:institution:dc2d753d240337d3"),
        Institution(Channel.Tagesschau24Channel, "urn:ard:institution:520f3144d07f80b9"),
    )

    fun findUrn(channelName: String): String? {
        // Matching uses exact String equality, so a difference in case or whitespace gives null,
        // and so does a name that is not in the list.
        return institutions.firstOrNull { it.channelName == channelName }?.institutionId
    }
}

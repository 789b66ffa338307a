package app.ard.model

object InstitutionRegistry {

    /**
     * Each channel maps to one fixed institution URN, and findUrn searches in this order.
     */
    private val institutions = listOf(
        Institution(MainChannel.instance, "urn:ard:institution:453603d77920d274"),
        Institution(AlphaChannel.instance, "urn:ard:institution:822721eb831e89c1"),
        Institution(ArteChannel.instance, "urn:ard:institution:c0d7c0002af4bf52"),
        Institution(KikaChannel.instance, "urn:ard:institution:4ef58479de880838"),
        Institution(ZdfChannel.instance, "urn:ard:institution:0c05659277623eab"),
        Institution(PhoenixChannel.instance, "urn:ard:institution:95a02eb6cc4f3d59"),
        Institution(BrChannel.instance, "urn:ard:institution:d750cf5d65a50bca"),
        Institution(HrChannel.instance, "urn:ard:institution:a8c3c85783443bee"),
        Institution(MdrChannel.instance, "urn:ard:institution:ea3329bc2aae0d7d"),
        Institution(NdrChannel.instance, "urn:ard:institution:2d220b80d09056c8"),
        Institution(RadioBremenChannel.instance, "urn:ard:institution:6fd2ea6b797a605b"),
        Institution(RbbChannel.instance, "urn:ard:institution:e1f0ae128d06d731"),
        Institution(SrChannel.instance, "urn:ard:institution:a3004ff924ece1a2"),
        Institution(SwrChannel.instance, "urn:ard:institution:64116dc5ded2ba17"),
        Institution(WdrChannel.instance, "urn:ard:institution:3aa504dd9fc1e250"),
        Institution(FunkChannel.instance, "urn:ard:institution:59ccb6ea77d75af5"),
        Institution(DasErsteChannel.instance, "urn:ard:institution:9edd94d68de90140"),
        Institution(OneChannel.instance, "urn:ard:institution:dc2d753d240337d3"),
        Institution(Tagesschau24Channel.instance, "urn:ard:institution:520f3144d07f80b9"),
    )

    /**
     * Exact, case-sensitive match on channelName. Returns null for an unknown name; if two entries
     * shared a name, the first in list order would win.
     */
    fun findUrn(channelName: String): String? {
        return institutions.firstOrNull { it.channelName == channelName }?.institutionId
    }
}

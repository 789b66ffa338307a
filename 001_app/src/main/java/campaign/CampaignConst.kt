package campaign

object CampaignConst {
    /** How long campaign properties taken from a link's query parameters are kept: 30 days. */
    const val CAMPAIGN_PROPS_MAX_AGE_MS = 30L * 24 * 60 * 60 * 1000
}

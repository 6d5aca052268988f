package com.cz.legazy.Model;

import java.util.List;

/**
 * The player API's get_short_epg answer: {"epg_listings":[...]}.
 */
public class MDEpgArr {
    public List<MDEpg> epg_listings;
}

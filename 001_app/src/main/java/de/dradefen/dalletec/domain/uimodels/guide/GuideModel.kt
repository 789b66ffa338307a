/*
 * Pairs one date with a mutable list of guide items.
 */
package de.dradefen.dalletec.domain.uimodels.guide

data class GuideModel(val date: Long, val items: MutableList<GuideItem>)

/*
 * Stores guides in AppDatabase as three kinds of rows: guides, their broadcast entries, and guide
 * page records keyed by date string. Writes and pruning run as background transactions. Reads
 * attach entries to each guide by channel and date before pairing the list with its page.
 * saveGuides funnels into saveRangeGuides, which replaces each date's rows wholesale.
 */
package de.dradefen.dalletec.data.source.guide

import de.dradefen.dalletec.data.DataError
import de.dradefen.dalletec.data.database.AppDatabase
import de.dradefen.dalletec.data.database.DatabaseUtils
import de.dradefen.dalletec.data.database.guide.GuideEntity
import de.dradefen.dalletec.data.database.guide.GuideRangeEntity
import de.dradefen.dalletec.data.database.page.PageDataEntity
import de.dradefen.dalletec.data.database.page.PageEntity
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class GuideLocalSource @Inject constructor(
        private val database: AppDatabase
) : GuideDataSource.Local {

    /**
     * Both DAOs are read once from the database at construction.
     */
    private val guideDao = database.guideDao
    private val pageDao = database.pageDao

    override fun deleteGuidesBefore(date: Long): Single<Boolean> {
        return DatabaseUtils.runTransactionInBackground(database) {
            guideDao.deleteGuidesBefore(date)
            guideDao.deleteGuideEntriesBefore(date)
            // Guide pages store their date in the channel field
            pageDao.getAll(GuideDataSource.PAGE_GUIDE)
                    .forEach { page ->
                        val pageDate = page.channel.toLongOrNull()
                        if (pageDate == null || pageDate < date) {
                            pageDao.delete(page)
                        }
                    }
        }
    }

    override fun observeGuides(date: Long): Flowable<PageDataEntity<List<GuideEntity>>> {
        // Each emission of the guide observer rebuilds the result, fetching entries synchronously
        // for each guide and then loading the matching page.
        return guideDao.observeGuides(date)
                .flatMap { result ->
                    result.forEach { guide ->
                        guideDao.getGuideEntries(guide.channelId, guide.date).forEach {
                            guide.addBroadcast(it)
                        }
                    }
                    pageDao.loadPage(GuideDataSource.PAGE_GUIDE, date.toString())
                            .map {
                                PageDataEntity(result, it)
                            }
                            .toFlowable()
                            .onErrorReturn {
                                PageDataEntity(
                                        emptyList(),
                                        PageEntity(GuideDataSource.PAGE_GUIDE, date.toString(), emptyMap())
                                )
                            }
                }.subscribeOn(Schedulers.io())
    }

    override fun loadGuides(date: Long): Single<PageDataEntity<List<GuideEntity>>> {
        return Single.zip(
                pageDao.loadPage(GuideDataSource.PAGE_GUIDE, date.toString()),
                guideDao.loadAllGuides(date),
                BiFunction<PageEntity, List<GuideEntity>, PageDataEntity<List<GuideEntity>>> { page, guide ->
                    var guideNotAvailable = 0
                    guide.forEach { g ->
                        val entries = guideDao.getGuideEntries(g.channelId, g.date)
                        if (entries.isEmpty()) {
                            guideNotAvailable++
                        } else {
                            entries.forEach { r ->
                                g.addBroadcast(r)
                            }
                        }
                    }
                    // If every guide lacks entries, including when there are no guides at all (0
                    // equals 0), the date's guide rows are deleted and DataError code 1 is raised.
                    if (guideNotAvailable == guide.size) {
                        guideDao.deleteGuides(date)
                        throw DataError(1)
                    } else {
                        PageDataEntity(guide, page)
                    }
                }
        ).subscribeOn(Schedulers.io())
    }

    override fun saveGuides(page: PageDataEntity<List<GuideEntity>>): Single<Boolean> {
        // All guides are filed under the first guide's date; an empty list throws
        // NoSuchElementException from first().
        val guides = mutableMapOf(page.data.first().date to page.data)
        return saveRangeGuides(PageDataEntity(GuideRangeEntity(guides), page.page))
    }

    override fun saveRangeGuides(page: PageDataEntity<GuideRangeEntity>): Single<Boolean> {
        return DatabaseUtils.runTransactionInBackground(database) {
            // The page row is inserted first, inside the same transaction as the guide rows.
            pageDao.insert(page.page)
            page.data.guides.forEach { (date, guides) ->
                guideDao.deleteGuideEntries(date)
                guideDao.deleteGuides(date)
                // A null list for a date only clears that date.
                guides?.forEach { guide ->
                    guideDao.insertGuide(guide)
                    guide.broadcasts.forEach {
                        guideDao.insert(it)
                    }
                }
            }
        }
    }

}

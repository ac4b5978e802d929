/*
 * Combines the remote AliYunUsbService game list with local AppInfoDao storage of app records.
 * Every method is a suspend pass-through with no caching or transformation, so results and
 * exceptions come straight from the service or the DAO.
 */
package com.weltalia.library_base.repository

import com.weltalia.library_base.api.aliyun.AliYunUsbService
import com.weltalia.library_base.db.AppInfoDao
import com.weltalia.library_base.db.entity.AppInfoEntity
import javax.inject.Inject

class AliYunUsbRepository @Inject constructor(
    private val api: AliYunUsbService,
    private val appInfoDao: AppInfoDao
) {
    /**
     * Only remote call here; every other method goes to the local DAO.
     */
    suspend fun getGameList() = api.getGameList()

    suspend fun findByPackage(packageName: String) = appInfoDao.findByPackage(packageName)

    suspend fun insert(appInfoEntity: AppInfoEntity) = appInfoDao.insert(appInfoEntity)

    suspend fun getAll() = appInfoDao.getAll()

    suspend fun getAllByAdd(flag: Boolean) = appInfoDao.getAllByAdd(flag)

    suspend fun deleteByPkg(pkg: String) = appInfoDao.deleteByPkg(pkg)

    suspend fun clearAll() = appInfoDao.clearAll()

    suspend fun getCount() = appInfoDao.getCount()
}

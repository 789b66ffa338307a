package app.profiles

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
@Generated(value = ["androidx.room.RoomProcessor"])
class ProfileDaoImpl(
  __db: RoomDatabase,
) : ProfileDao {
  private val __db: RoomDatabase

  private val __deleteAdapterOfUserProfileEntity: EntityDeleteOrUpdateAdapter<UserProfileEntity>

  private val __upsertAdapterOfUserProfileEntity: EntityUpsertAdapter<UserProfileEntity>
  init {
    this.__db = __db
    this.__deleteAdapterOfUserProfileEntity = object : EntityDeleteOrUpdateAdapter<UserProfileEntity>() {
      protected override fun createQuery(): String =
          "DELETE FROM `profiles` WHERE `userId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UserProfileEntity) {
        statement.bindText(1, entity.userId)
      }
    }
    this.__upsertAdapterOfUserProfileEntity = EntityUpsertAdapter<UserProfileEntity>(object : EntityInsertAdapter<UserProfileEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `profiles` (`userId`,`userPictureUrl`,`userName`,`isMainUser`,`isCurrentUser`,`pin`,`age`,`firestoreToken`,`refreshToken`,`refreshUrl`,`accessToken`,`tokenExpiration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserProfileEntity) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.userPictureUrl)
        statement.bindText(3, entity.userName)
        val _tmp: Int = if (entity.isMainUser) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.isCurrentUser) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmpPin: String? = entity.pin
        if (_tmpPin == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPin)
        }
        val _tmpAge: Int? = entity.age
        if (_tmpAge == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpAge.toLong())
        }
        val _tmpFirestoreToken: String? = entity.firestoreToken
        if (_tmpFirestoreToken == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpFirestoreToken)
        }
        val _tmpRefreshToken: String? = entity.refreshToken
        if (_tmpRefreshToken == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpRefreshToken)
        }
        val _tmpRefreshUrl: String? = entity.refreshUrl
        if (_tmpRefreshUrl == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpRefreshUrl)
        }
        val _tmpAccessToken: String? = entity.accessToken
        if (_tmpAccessToken == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpAccessToken)
        }
        statement.bindLong(12, entity.tokenExpiration)
      }
    }, object : EntityDeleteOrUpdateAdapter<UserProfileEntity>() {
      protected override fun createQuery(): String = "UPDATE `profiles` SET `userId` = ?,`userPictureUrl` = ?,`userName` = ?,`isMainUser` = ?,`isCurrentUser` = ?,`pin` = ?,`age` = ?,`firestoreToken` = ?,`refreshToken` = ?,`refreshUrl` = ?,`accessToken` = ?,`tokenExpiration` = ? WHERE `userId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UserProfileEntity) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.userPictureUrl)
        statement.bindText(3, entity.userName)
        val _tmp: Int = if (entity.isMainUser) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.isCurrentUser) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmpPin: String? = entity.pin
        if (_tmpPin == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPin)
        }
        val _tmpAge: Int? = entity.age
        if (_tmpAge == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpAge.toLong())
        }
        val _tmpFirestoreToken: String? = entity.firestoreToken
        if (_tmpFirestoreToken == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpFirestoreToken)
        }
        val _tmpRefreshToken: String? = entity.refreshToken
        if (_tmpRefreshToken == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpRefreshToken)
        }
        val _tmpRefreshUrl: String? = entity.refreshUrl
        if (_tmpRefreshUrl == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpRefreshUrl)
        }
        val _tmpAccessToken: String? = entity.accessToken
        if (_tmpAccessToken == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpAccessToken)
        }
        statement.bindLong(12, entity.tokenExpiration)
        statement.bindText(13, entity.userId)
      }
    })
  }

  public override fun observeCurrentProfiles(): Flow<List<UserProfileEntity>> {
    val _sql: String = "SELECT `profiles`.`userId` AS `userId`, `profiles`.`userPictureUrl` AS `userPictureUrl`, `profiles`.`userName` AS `userName`, `profiles`.`isMainUser` AS `isMainUser`, `profiles`.`isCurrentUser` AS `isCurrentUser`, `profiles`.`pin` AS `pin`, `profiles`.`age` AS `age`, `profiles`.`firestoreToken` AS `firestoreToken`, `profiles`.`refreshToken` AS `refreshToken`, `profiles`.`refreshUrl` AS `refreshUrl`, `profiles`.`accessToken` AS `accessToken`, `profiles`.`tokenExpiration` AS `tokenExpiration` FROM profiles WHERE isCurrentUser == 1"
    return createFlow(__db, false, arrayOf("profiles")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUserId: Int = 0
        val _columnIndexOfUserPictureUrl: Int = 1
        val _columnIndexOfUserName: Int = 2
        val _columnIndexOfIsMainUser: Int = 3
        val _columnIndexOfIsCurrentUser: Int = 4
        val _columnIndexOfPin: Int = 5
        val _columnIndexOfAge: Int = 6
        val _columnIndexOfFirestoreToken: Int = 7
        val _columnIndexOfRefreshToken: Int = 8
        val _columnIndexOfRefreshUrl: Int = 9
        val _columnIndexOfAccessToken: Int = 10
        val _columnIndexOfTokenExpiration: Int = 11
        val _result: MutableList<UserProfileEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: UserProfileEntity
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpUserPictureUrl: String
          _tmpUserPictureUrl = _stmt.getText(_columnIndexOfUserPictureUrl)
          val _tmpUserName: String
          _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          val _tmpIsMainUser: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsMainUser).toInt()
          _tmpIsMainUser = _tmp != 0
          val _tmpIsCurrentUser: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsCurrentUser).toInt()
          _tmpIsCurrentUser = _tmp_1 != 0
          val _tmpPin: String?
          if (_stmt.isNull(_columnIndexOfPin)) {
            _tmpPin = null
          } else {
            _tmpPin = _stmt.getText(_columnIndexOfPin)
          }
          val _tmpAge: Int?
          if (_stmt.isNull(_columnIndexOfAge)) {
            _tmpAge = null
          } else {
            _tmpAge = _stmt.getLong(_columnIndexOfAge).toInt()
          }
          val _tmpFirestoreToken: String?
          if (_stmt.isNull(_columnIndexOfFirestoreToken)) {
            _tmpFirestoreToken = null
          } else {
            _tmpFirestoreToken = _stmt.getText(_columnIndexOfFirestoreToken)
          }
          val _tmpRefreshToken: String?
          if (_stmt.isNull(_columnIndexOfRefreshToken)) {
            _tmpRefreshToken = null
          } else {
            _tmpRefreshToken = _stmt.getText(_columnIndexOfRefreshToken)
          }
          val _tmpRefreshUrl: String?
          if (_stmt.isNull(_columnIndexOfRefreshUrl)) {
            _tmpRefreshUrl = null
          } else {
            _tmpRefreshUrl = _stmt.getText(_columnIndexOfRefreshUrl)
          }
          val _tmpAccessToken: String?
          if (_stmt.isNull(_columnIndexOfAccessToken)) {
            _tmpAccessToken = null
          } else {
            _tmpAccessToken = _stmt.getText(_columnIndexOfAccessToken)
          }
          val _tmpTokenExpiration: Long
          _tmpTokenExpiration = _stmt.getLong(_columnIndexOfTokenExpiration)
          _item = UserProfileEntity(_tmpUserId,_tmpUserPictureUrl,_tmpUserName,_tmpIsMainUser,_tmpIsCurrentUser,_tmpPin,_tmpAge,_tmpFirestoreToken,_tmpRefreshToken,_tmpRefreshUrl,_tmpAccessToken,_tmpTokenExpiration)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeProfiles(): Flow<List<UserProfileEntity>> {
    val _sql: String = "SELECT `profiles`.`userId` AS `userId`, `profiles`.`userPictureUrl` AS `userPictureUrl`, `profiles`.`userName` AS `userName`, `profiles`.`isMainUser` AS `isMainUser`, `profiles`.`isCurrentUser` AS `isCurrentUser`, `profiles`.`pin` AS `pin`, `profiles`.`age` AS `age`, `profiles`.`firestoreToken` AS `firestoreToken`, `profiles`.`refreshToken` AS `refreshToken`, `profiles`.`refreshUrl` AS `refreshUrl`, `profiles`.`accessToken` AS `accessToken`, `profiles`.`tokenExpiration` AS `tokenExpiration` FROM profiles"
    return createFlow(__db, false, arrayOf("profiles")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUserId: Int = 0
        val _columnIndexOfUserPictureUrl: Int = 1
        val _columnIndexOfUserName: Int = 2
        val _columnIndexOfIsMainUser: Int = 3
        val _columnIndexOfIsCurrentUser: Int = 4
        val _columnIndexOfPin: Int = 5
        val _columnIndexOfAge: Int = 6
        val _columnIndexOfFirestoreToken: Int = 7
        val _columnIndexOfRefreshToken: Int = 8
        val _columnIndexOfRefreshUrl: Int = 9
        val _columnIndexOfAccessToken: Int = 10
        val _columnIndexOfTokenExpiration: Int = 11
        val _result: MutableList<UserProfileEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: UserProfileEntity
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpUserPictureUrl: String
          _tmpUserPictureUrl = _stmt.getText(_columnIndexOfUserPictureUrl)
          val _tmpUserName: String
          _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          val _tmpIsMainUser: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsMainUser).toInt()
          _tmpIsMainUser = _tmp != 0
          val _tmpIsCurrentUser: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsCurrentUser).toInt()
          _tmpIsCurrentUser = _tmp_1 != 0
          val _tmpPin: String?
          if (_stmt.isNull(_columnIndexOfPin)) {
            _tmpPin = null
          } else {
            _tmpPin = _stmt.getText(_columnIndexOfPin)
          }
          val _tmpAge: Int?
          if (_stmt.isNull(_columnIndexOfAge)) {
            _tmpAge = null
          } else {
            _tmpAge = _stmt.getLong(_columnIndexOfAge).toInt()
          }
          val _tmpFirestoreToken: String?
          if (_stmt.isNull(_columnIndexOfFirestoreToken)) {
            _tmpFirestoreToken = null
          } else {
            _tmpFirestoreToken = _stmt.getText(_columnIndexOfFirestoreToken)
          }
          val _tmpRefreshToken: String?
          if (_stmt.isNull(_columnIndexOfRefreshToken)) {
            _tmpRefreshToken = null
          } else {
            _tmpRefreshToken = _stmt.getText(_columnIndexOfRefreshToken)
          }
          val _tmpRefreshUrl: String?
          if (_stmt.isNull(_columnIndexOfRefreshUrl)) {
            _tmpRefreshUrl = null
          } else {
            _tmpRefreshUrl = _stmt.getText(_columnIndexOfRefreshUrl)
          }
          val _tmpAccessToken: String?
          if (_stmt.isNull(_columnIndexOfAccessToken)) {
            _tmpAccessToken = null
          } else {
            _tmpAccessToken = _stmt.getText(_columnIndexOfAccessToken)
          }
          val _tmpTokenExpiration: Long
          _tmpTokenExpiration = _stmt.getLong(_columnIndexOfTokenExpiration)
          _item = UserProfileEntity(_tmpUserId,_tmpUserPictureUrl,_tmpUserName,_tmpIsMainUser,_tmpIsCurrentUser,_tmpPin,_tmpAge,_tmpFirestoreToken,_tmpRefreshToken,_tmpRefreshUrl,_tmpAccessToken,_tmpTokenExpiration)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun setCurrentUser(userId: String) {
    val _sql: String = "UPDATE profiles SET isCurrentUser = userId == ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteProfiles(profiles: List<UserProfileEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfUserProfileEntity.handleMultiple(_connection, profiles)
  }

  public override fun updateProfiles(profiles: List<UserProfileEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __upsertAdapterOfUserProfileEntity.upsert(_connection, profiles)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

#!/usr/bin/env bash
# Installs Firebird 3 (Debian's package) if missing, serves it on this machine on port 3051 with the
# user and password that the code uses (sysdba / masterkey), and creates the databases that the
# URLs of the code name, by alias. Safe to run again.
set -eu
DBS="mentor log binarydata endereco nfe communicator versao"
if ! command -v isql-fb >/dev/null 2>&1; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq firebird3.0-server firebird3.0-utils >/dev/null
fi
CONF=/etc/firebird/3.0
DATA=/var/lib/firebird/3.0/data
# endereco.Main names its server "servidor": that name points at this machine.
grep -q '[[:space:]]servidor$' /etc/hosts || echo '127.0.0.1 servidor' >> /etc/hosts
sed -i 's/^#\?RemoteServicePort = .*/RemoteServicePort = 3051/' $CONF/firebird.conf
for db in $DBS; do
	grep -q "^$db = " $CONF/databases.conf || echo "$db = $DATA/$db.fdb" >> $CONF/databases.conf
done
if ! (echo > /dev/tcp/127.0.0.1/3051) 2>/dev/null; then
	# a server that the package's install started listens on the old port
	pkill -x fbguard || true; pkill -x firebird || true; sleep 1
	/usr/sbin/fbguard -daemon -forever
	for i in $(seq 1 30); do (echo > /dev/tcp/127.0.0.1/3051) 2>/dev/null && break; sleep 1; done
fi
# Debian's install sets a random SYSDBA password in SYSDBA.password; the code uses masterkey.
. $CONF/SYSDBA.password
PW=masterkey
echo 'quit;' | isql-fb -q -user sysdba -password masterkey localhost/3051:mentor >/dev/null 2>&1 || PW="$ISC_PASSWORD"
for db in $DBS; do
	[ -f $DATA/$db.fdb ] && continue
	echo "create database 'localhost/3051:$db' user 'sysdba' password '$PW' default character set ISO8859_1;" | isql-fb -q
done
if [ "$PW" != masterkey ]; then
	echo "alter user sysdba password 'masterkey'; commit;" | isql-fb -q -user sysdba -password "$PW" localhost/3051:mentor
	sed -i 's/^ISC_PASSWORD=.*/ISC_PASSWORD="masterkey"/' $CONF/SYSDBA.password
fi
echo "Firebird: serving $DBS on localhost:3051"

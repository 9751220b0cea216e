#!/usr/bin/env bash
# PostgreSQL from Debian's packages on this machine, with the database "horr" (user horr / horr)
# made from the stand-in schema of the order import's outside database (stubs/horr/horr.sql).
set -eu
cd "$(dirname "$0")/.."
command -v pg_ctlcluster >/dev/null || { apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql; }
pg_lsclusters -h | grep -q online || pg_ctlcluster $(pg_lsclusters -h | awk 'NR==1 {print $1, $2}') start
sql() { su postgres -c "psql -tAc \"$1\""; }
[ "$(sql "select 1 from pg_roles where rolname = 'horr'")" = 1 ] || sql "create user horr password 'horr'"
if [ "$(sql "select 1 from pg_database where datname = 'horr'")" != 1 ]; then
	su postgres -c "createdb -O horr horr"
	PGPASSWORD=horr psql -q -h localhost -U horr -d horr -f stubs/horr/horr.sql
fi

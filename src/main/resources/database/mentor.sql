-- Database objects of the mentor database that native SQL of the code calls: procedures,
-- generators, triggers and rows with fixed identifiers. CoreSessionUtil runs this file after it
-- updates the schema; each statement ends with a line holding only "^" and is written to run
-- again without harm (create or alter, sequences created only when absent, update or insert).

-- Finance and accounting

-- Balance of each title at DATA_SALDO: its value less the settlements liquidated up to that date,
-- with the settlements' parts, the days past due and the late interest or early discount that the
-- title's rates give. TIPO_SALDO 0 returns only titles with an open balance, any other value all.
-- A null bound leaves its filter off. Read by the collection centre and the debt evolution.
create or alter procedure SALDO_TITULOS_PROC (
    TIPO_SALDO smallint, DATA_SALDO date, DATA_INICIO_EMISSAO date,
    ID_PESSOA_IN bigint, ID_PESSOA_FIM bigint, ID_CART_IN bigint, ID_CART_FIM bigint,
    DATA_VENC_INICIAL date, DATA_VENC_FINAL date, ID_EMP_INICIAL bigint, ID_EMP_FINAL bigint,
    PROV_INICIAL smallint, PROV_FINAL smallint, DATA_COMP_INICIAL date, DATA_COMP_FINAL date,
    PAG_REC_INICIAL smallint, PAG_REC_FINAL smallint)
returns (
    ID_TITULO bigint, ID_PESSOA bigint, ID_GRUPO_PESSOAS bigint, ID_EMPRESA bigint,
    NOME varchar(250), NOTA bigint, NOME_CARTEIRA varchar(250), DATA_VENCIMENTO date,
    VALOR_TITULO numeric(18,2), DESCONTO_FINANCEIRO numeric(18,2), VALOR_BAIXA numeric(18,2),
    VR_JUROS numeric(18,2), VR_DESCONTO numeric(18,2), VR_ATUALIZACAO_MONETARIA numeric(18,2),
    VR_DESP_BANCARIA_PAGA numeric(18,2), VR_DESP_BANCARIA_REC numeric(18,2), VR_MULTA numeric(18,2),
    VR_PIS numeric(18,2), VR_COFINS numeric(18,2), VR_OPERACAO numeric(18,2),
    VR_CONTRIB_SOCIAL numeric(18,2), VALOR_BAIXA_RENEGOCIACAO numeric(18,2),
    VALOR_SALDO numeric(18,2), DIF_DIAS integer, VALOR_JUROS_ATRAS numeric(18,2),
    VALOR_DESCONTO_ADIAN numeric(18,2), VALOR_SALDO_LIQUIDO numeric(18,2))
as
declare variable PERC_JUROS double precision;
declare variable JUROS_DIA double precision;
declare variable PERC_DESCONTO double precision;
begin
    for select t.ID_TITULO, t.ID_PESSOA, p.ID_GRUPO_PESSOAS, t.ID_EMPRESA, p.NOME,
               coalesce(np.NUMERO_NOTA, nt.NUMERO_NOTA), c.NOME, t.DATA_VENCIMENTO,
               coalesce(t.VALOR, 0), coalesce(t.DESCONTO_FINANCEIRO, 0),
               t.PERC_JUROS_MES, t.VR_JUROS_DIA, t.PERC_DESCONTO_MES
          from TITULO t
          left join PESSOA p on p.ID_PESSOA = t.ID_PESSOA
          left join CARTEIRA_COBRANCA c on c.ID_CARTEIRA_COBRANCA = t.ID_CARTEIRA_COBRANCA
          left join NOTA_PROPRIA np on np.ID_NOTA_PROPRIA = t.ID_NOTA_FISCAL_PROPRIA
          left join NOTA_TERCEIROS nt on nt.ID_NOTA_TERCEIROS = t.ID_NOTA_TERCEIROS
         where (:DATA_SALDO is null or t.DATA_EMISSAO is null or t.DATA_EMISSAO <= :DATA_SALDO)
           and (:DATA_INICIO_EMISSAO is null or t.DATA_EMISSAO >= :DATA_INICIO_EMISSAO)
           and (:ID_PESSOA_IN is null or t.ID_PESSOA >= :ID_PESSOA_IN)
           and (:ID_PESSOA_FIM is null or t.ID_PESSOA <= :ID_PESSOA_FIM)
           and (:ID_CART_IN is null or t.ID_CARTEIRA_COBRANCA >= :ID_CART_IN)
           and (:ID_CART_FIM is null or t.ID_CARTEIRA_COBRANCA <= :ID_CART_FIM)
           and (:DATA_VENC_INICIAL is null or t.DATA_VENCIMENTO >= :DATA_VENC_INICIAL)
           and (:DATA_VENC_FINAL is null or t.DATA_VENCIMENTO <= :DATA_VENC_FINAL)
           and (:ID_EMP_INICIAL is null or t.ID_EMPRESA >= :ID_EMP_INICIAL)
           and (:ID_EMP_FINAL is null or t.ID_EMPRESA <= :ID_EMP_FINAL)
           and (:PROV_INICIAL is null or t.PROVISAO >= :PROV_INICIAL)
           and (:PROV_FINAL is null or t.PROVISAO <= :PROV_FINAL)
           and (:DATA_COMP_INICIAL is null or t.DATA_COMPETENCIA >= :DATA_COMP_INICIAL)
           and (:DATA_COMP_FINAL is null or t.DATA_COMPETENCIA <= :DATA_COMP_FINAL)
           and (:PAG_REC_INICIAL is null or t.PAG_REC >= :PAG_REC_INICIAL)
           and (:PAG_REC_FINAL is null or t.PAG_REC <= :PAG_REC_FINAL)
          into :ID_TITULO, :ID_PESSOA, :ID_GRUPO_PESSOAS, :ID_EMPRESA, :NOME, :NOTA, :NOME_CARTEIRA,
               :DATA_VENCIMENTO, :VALOR_TITULO, :DESCONTO_FINANCEIRO, :PERC_JUROS, :JUROS_DIA, :PERC_DESCONTO
    do begin
        select coalesce(sum(b.VALOR), 0), coalesce(sum(b.VR_JUROS), 0), coalesce(sum(b.VR_DESCONTO), 0),
               coalesce(sum(b.VR_ATUALIZACAO_MONETARIA), 0), coalesce(sum(b.VR_DESP_BANCARIA_PAGA), 0),
               coalesce(sum(b.VR_DESP_BANCARIA_RECEBIDA), 0), coalesce(sum(b.VR_MULTA), 0),
               coalesce(sum(b.VR_PIS), 0), coalesce(sum(b.VR_CONFINS), 0), coalesce(sum(b.TOTAL_OPERACAO), 0),
               coalesce(sum(b.VR_CONTRIB_SOCIAL), 0),
               coalesce(sum(case when exists (select 1 from RENEGOCIACAO_TITULOS r
                   where r.ID_GRUPO_DE_BAIXA = b.ID_GRUPO_BAIXA) then b.VALOR else 0 end), 0)
          from BAIXA_TITULO b
          left join GRUPO_DE_BAIXA g on g.ID_GRUPO_DE_BAIXA = b.ID_GRUPO_BAIXA
         where b.ID_TITULO = :ID_TITULO
           and (:DATA_SALDO is null or g.DATA_LIQUIDACAO is null or g.DATA_LIQUIDACAO <= :DATA_SALDO)
          into :VALOR_BAIXA, :VR_JUROS, :VR_DESCONTO, :VR_ATUALIZACAO_MONETARIA, :VR_DESP_BANCARIA_PAGA,
               :VR_DESP_BANCARIA_REC, :VR_MULTA, :VR_PIS, :VR_COFINS, :VR_OPERACAO, :VR_CONTRIB_SOCIAL,
               :VALOR_BAIXA_RENEGOCIACAO;
        VALOR_SALDO = VALOR_TITULO - VALOR_BAIXA;
        DIF_DIAS = coalesce(DATA_SALDO, current_date) - DATA_VENCIMENTO;
        VALOR_JUROS_ATRAS = 0;
        VALOR_DESCONTO_ADIAN = 0;
        if (VALOR_SALDO > 0 and DIF_DIAS > 0) then
            VALOR_JUROS_ATRAS = case when coalesce(JUROS_DIA, 0) > 0 then DIF_DIAS * JUROS_DIA
                else DIF_DIAS * coalesce(PERC_JUROS, 0) / 30e0 / 100e0 * VALOR_SALDO end;
        if (VALOR_SALDO > 0 and DIF_DIAS < 0) then
            VALOR_DESCONTO_ADIAN = -DIF_DIAS * coalesce(PERC_DESCONTO, 0) / 30e0 / 100e0 * VALOR_SALDO;
        VALOR_SALDO_LIQUIDO = VALOR_SALDO;
        if (VALOR_SALDO > 0) then
            VALOR_SALDO_LIQUIDO = VALOR_SALDO - DESCONTO_FINANCEIRO + VALOR_JUROS_ATRAS - VALOR_DESCONTO_ADIAN;
        if (coalesce(TIPO_SALDO, 0) <> 0 or VALOR_SALDO > 0) then
            suspend;
    end
end
^

-- The same balances for DAOSaldoTitulo, keyed by person or, with P_TIPO_PESSOA_GRUPO 1, by the
-- person's group (the person range then bounds the group). P_PROV_REAL 1 reads realised titles
-- only, P_PAG_REC 1 receivable titles only (2: all); P_TIPO_RETORNO 0 only open balances, 1 all;
-- P_ID_GRUPO_EMP keeps the titles of the companies of that group.
create or alter procedure PROC_SALDO_TITULOS (
    P_DATA_SALDO date, P_DATA_INICIO_EMISSAO date, P_ID_PESSOA_IN bigint, P_ID_PESSOA_FIM bigint,
    P_ID_CART_IN bigint, P_ID_CART_FIM bigint, P_DATA_VENC_IN date, P_DATA_VENC_FIM date,
    P_ID_EMP_IN bigint, P_ID_EMP_FIM bigint, P_ID_GRUPO_EMP bigint, P_DATA_COMP_IN date,
    P_DATA_COMP_FIM date, P_PROV_REAL smallint, P_PAG_REC smallint, P_TIPO_RETORNO smallint,
    P_TIPO_PESSOA_GRUPO smallint)
returns (
    R_ID_TITULO bigint, R_ID_PESSOA_GRUPO bigint, R_NOME varchar(250), R_VALOR_TITULO numeric(18,2),
    R_DESCONTO_FINANCEIRO numeric(18,2), R_VALOR_BAIXA numeric(18,2), R_VR_JUROS numeric(18,2),
    R_VR_DESCONTO numeric(18,2), R_VR_ATUALIZACAO_MONETARIA numeric(18,2),
    R_VR_DESP_BANCARIA_PAGA numeric(18,2), R_VR_DESP_BANCARIA_REC numeric(18,2),
    R_VR_MULTA numeric(18,2), R_VR_PIS numeric(18,2), R_VR_COFINS numeric(18,2),
    R_VR_OPERACAO numeric(18,2), R_VR_CONTRIB_SOCIAL numeric(18,2), R_VALOR_SALDO numeric(18,2),
    R_VALOR_JUROS_ATRAS numeric(18,2), R_VALOR_DESCONTO_ADIAN numeric(18,2),
    R_VALOR_SALDO_LIQUIDO numeric(18,2), R_VALOR_BAIXA_RENEGOCIACAO numeric(18,2))
as
declare variable GRUPO smallint;
declare variable PES_IN bigint;
declare variable PES_FIM bigint;
declare variable PROV smallint;
declare variable PAG_REC smallint;
begin
    GRUPO = case when P_TIPO_PESSOA_GRUPO = 1 then 1 else 0 end;
    PES_IN = case when GRUPO = 1 then null else P_ID_PESSOA_IN end;
    PES_FIM = case when GRUPO = 1 then null else P_ID_PESSOA_FIM end;
    PROV = case when P_PROV_REAL = 1 then 1 end;
    PAG_REC = case when P_PAG_REC in (0, 1) then P_PAG_REC end;
    for select s.ID_TITULO, case when :GRUPO = 1 then s.ID_GRUPO_PESSOAS else s.ID_PESSOA end,
               case when :GRUPO = 1 then g.NOME_GRUPO else s.NOME end,
               s.VALOR_TITULO, s.DESCONTO_FINANCEIRO, s.VALOR_BAIXA, s.VR_JUROS, s.VR_DESCONTO,
               s.VR_ATUALIZACAO_MONETARIA, s.VR_DESP_BANCARIA_PAGA, s.VR_DESP_BANCARIA_REC, s.VR_MULTA,
               s.VR_PIS, s.VR_COFINS, s.VR_OPERACAO, s.VR_CONTRIB_SOCIAL, s.VALOR_SALDO,
               s.VALOR_JUROS_ATRAS, s.VALOR_DESCONTO_ADIAN, s.VALOR_SALDO_LIQUIDO, s.VALOR_BAIXA_RENEGOCIACAO
          from SALDO_TITULOS_PROC(:P_TIPO_RETORNO, :P_DATA_SALDO, :P_DATA_INICIO_EMISSAO, :PES_IN, :PES_FIM,
               :P_ID_CART_IN, :P_ID_CART_FIM, :P_DATA_VENC_IN, :P_DATA_VENC_FIM, :P_ID_EMP_IN, :P_ID_EMP_FIM,
               :PROV, :PROV, :P_DATA_COMP_IN, :P_DATA_COMP_FIM, :PAG_REC, :PAG_REC) s
          left join GRUPO_PESSOAS g on g.ID_GRUPO_PESSOA = s.ID_GRUPO_PESSOAS
         where (:GRUPO = 0 or (s.ID_GRUPO_PESSOAS is not null
                and (:P_ID_PESSOA_IN is null or s.ID_GRUPO_PESSOAS >= :P_ID_PESSOA_IN)
                and (:P_ID_PESSOA_FIM is null or s.ID_GRUPO_PESSOAS <= :P_ID_PESSOA_FIM)))
           and (:P_ID_GRUPO_EMP is null or exists (select 1 from EMPRESA e
                join EMPRESA_DADOS d on d.ID_EMPRESA_DADOS = e.ID_EMPRESA_DADOS
                where e.ID_EMP = s.ID_EMPRESA and d.ID_GRUPO_EMPRESA = :P_ID_GRUPO_EMP))
          into :R_ID_TITULO, :R_ID_PESSOA_GRUPO, :R_NOME, :R_VALOR_TITULO, :R_DESCONTO_FINANCEIRO,
               :R_VALOR_BAIXA, :R_VR_JUROS, :R_VR_DESCONTO, :R_VR_ATUALIZACAO_MONETARIA,
               :R_VR_DESP_BANCARIA_PAGA, :R_VR_DESP_BANCARIA_REC, :R_VR_MULTA, :R_VR_PIS, :R_VR_COFINS,
               :R_VR_OPERACAO, :R_VR_CONTRIB_SOCIAL, :R_VALOR_SALDO, :R_VALOR_JUROS_ATRAS,
               :R_VALOR_DESCONTO_ADIAN, :R_VALOR_SALDO_LIQUIDO, :R_VALOR_BAIXA_RENEGOCIACAO
    do
        suspend;
end
^

-- Balance of a cash or bank account at the end of each day from DATA_IN to DATA_FIM, by the
-- movements' launch date: credits (DEB_CRED 1) add, debits subtract.
create or alter procedure SALDO_BANCO_EMISSAO (CONTA bigint, DATA_IN date, DATA_FIM date)
returns (DATA_SALDO date, VALOR_SALDO numeric(18,2))
as
declare variable SALDO double precision;
begin
    select coalesce(sum(case when DEB_CRED = 1 then VALOR else -VALOR end), 0) from MOVIMENTO_BANCARIO
     where ID_CONTA_VALOR = :CONTA and DATA_LANCAMENTO < :DATA_IN into :SALDO;
    DATA_SALDO = DATA_IN;
    while (DATA_SALDO <= DATA_FIM) do
    begin
        SALDO = SALDO + (select coalesce(sum(case when DEB_CRED = 1 then VALOR else -VALOR end), 0)
            from MOVIMENTO_BANCARIO where ID_CONTA_VALOR = :CONTA and DATA_LANCAMENTO = :DATA_SALDO);
        VALOR_SALDO = SALDO;
        suspend;
        DATA_SALDO = DATA_SALDO + 1;
    end
end
^

-- Accounting balances of the accounts from P_COD_INICIAL to P_COD_FINAL over the entries of the
-- companies of the company group (and of the result centres, when bounded): the balance before
-- P_DATA_INICIAL, the debits and credits up to P_DATA_FINAL and the balance then (debit less
-- credit). A synthetic account (MARCA 0) sums the accounts whose code starts with its code less
-- its trailing zeros. With P_TIPO_SALDO_NORMAL_ENC 1 (balance at closing) the closing batches
-- (INDICADOR other than 0) are left out, so the balance to be closed is returned.
create or alter procedure PROC_SALDO_CONTABIL (
    P_COD_INICIAL varchar(100), P_COD_FINAL varchar(100), P_DATA_INICIAL date, P_DATA_FINAL date,
    P_ID_GRUPO_EMPRESA_IN bigint, P_ID_GRUPO_EMPRESA_FINAL bigint, P_ID_CENTRO_RESULTADO_IN bigint,
    P_ID_CENTRO_RESULTADO_FIM bigint, P_TIPO_SALDO integer, P_TIPO_RET_SALDO integer,
    P_NIVEL_RET_CONTA integer, P_TIPO_SALDO_NORMAL_ENC integer)
returns (
    R_ID_PLANO_CONTA bigint, R_COD_CONTA varchar(100), R_DESCRICAO_CONTA varchar(250), R_MARCA integer,
    R_SALDO_ANTERIOR numeric(18,2), R_VALOR_DEBITO numeric(18,2), R_VALOR_CREDITO numeric(18,2),
    R_SALDO_ATUAL numeric(18,2), R_COD_NAT_PLANO_CONTA varchar(100))
as
declare variable PREFIXO varchar(100);
declare variable DEB_ANT double precision;
declare variable CRED_ANT double precision;
begin
    for select pc.ID_PLANO_CONTA, pc.CODIGO, pc.DESCRICAO, pc.MARCA, n.CODIGO,
               case when pc.MARCA = 0 then trim(trailing '0' from pc.CODIGO) else pc.CODIGO end
          from PLANO_CONTA pc
          left join NATUREZA_OPERACAO_PC n on n.ID_NATUREZA_OPERACAO_PC = pc.ID_NATUREZA_OPERACAO
         where pc.CODIGO between :P_COD_INICIAL and :P_COD_FINAL
           and (pc.ID_EMP is null or exists (select 1 from EMPRESA e
                join EMPRESA_DADOS d on d.ID_EMPRESA_DADOS = e.ID_EMPRESA_DADOS
                where e.ID_EMP = pc.ID_EMP
                  and d.ID_GRUPO_EMPRESA between :P_ID_GRUPO_EMPRESA_IN and :P_ID_GRUPO_EMPRESA_FINAL))
          into :R_ID_PLANO_CONTA, :R_COD_CONTA, :R_DESCRICAO_CONTA, :R_MARCA, :R_COD_NAT_PLANO_CONTA, :PREFIXO
    do begin
        select coalesce(sum(case when l.DATA_LANCAMENTO < :P_DATA_INICIAL and
                                   (d.ID_PLANO_CONTA = :R_ID_PLANO_CONTA or (:R_MARCA = 0 and d.CODIGO starting with :PREFIXO))
                              then l.VALOR else 0 end), 0),
               coalesce(sum(case when l.DATA_LANCAMENTO < :P_DATA_INICIAL and
                                   (c.ID_PLANO_CONTA = :R_ID_PLANO_CONTA or (:R_MARCA = 0 and c.CODIGO starting with :PREFIXO))
                              then l.VALOR else 0 end), 0),
               coalesce(sum(case when l.DATA_LANCAMENTO >= :P_DATA_INICIAL and
                                   (d.ID_PLANO_CONTA = :R_ID_PLANO_CONTA or (:R_MARCA = 0 and d.CODIGO starting with :PREFIXO))
                              then l.VALOR else 0 end), 0),
               coalesce(sum(case when l.DATA_LANCAMENTO >= :P_DATA_INICIAL and
                                   (c.ID_PLANO_CONTA = :R_ID_PLANO_CONTA or (:R_MARCA = 0 and c.CODIGO starting with :PREFIXO))
                              then l.VALOR else 0 end), 0)
          from LANCAMENTO l
          join LOTE_CONTABIL lt on lt.ID_LOTE_CONTABIL = l.ID_LOTE_CONTABIL
          join EMPRESA e on e.ID_EMP = lt.ID_EMPRESA
          join EMPRESA_DADOS ed on ed.ID_EMPRESA_DADOS = e.ID_EMPRESA_DADOS
          left join PLANO_CONTA d on d.ID_PLANO_CONTA = l.ID_PLANO_CONTA_DEB
          left join PLANO_CONTA c on c.ID_PLANO_CONTA = l.ID_PLANO_CONTA_CRED
         where l.DATA_LANCAMENTO <= :P_DATA_FINAL
           and ed.ID_GRUPO_EMPRESA between :P_ID_GRUPO_EMPRESA_IN and :P_ID_GRUPO_EMPRESA_FINAL
           and (:P_ID_CENTRO_RESULTADO_IN is null or lt.ID_CENTRO_RESULTADO_CONT_FIN >= :P_ID_CENTRO_RESULTADO_IN)
           and (:P_ID_CENTRO_RESULTADO_FIM is null or lt.ID_CENTRO_RESULTADO_CONT_FIN <= :P_ID_CENTRO_RESULTADO_FIM)
           and (:P_TIPO_SALDO_NORMAL_ENC <> 1 or coalesce(lt.INDICADOR, 0) = 0)
           and (d.ID_PLANO_CONTA = :R_ID_PLANO_CONTA or c.ID_PLANO_CONTA = :R_ID_PLANO_CONTA
                or (:R_MARCA = 0 and (d.CODIGO starting with :PREFIXO or c.CODIGO starting with :PREFIXO)))
          into :DEB_ANT, :CRED_ANT, :R_VALOR_DEBITO, :R_VALOR_CREDITO;
        R_SALDO_ANTERIOR = DEB_ANT - CRED_ANT;
        R_SALDO_ATUAL = R_SALDO_ANTERIOR + R_VALOR_DEBITO - R_VALOR_CREDITO;
        suspend;
    end
end
^

-- Management balances of the management accounts from COD_INICIAL to COD_FINAL: the realised
-- (PROV_REALIZADO 1) and provisioned (0) debits (DEB_CRED 0) and credits (1) of the companies'
-- entries dated from DATA_INICIAL to DATA_FINAL (TIPO_DATA 0: expected date, else registration
-- date), of one entry type when TIPO_LANCAMENTO is given and of the cost centres when
-- FILTRAR_CENTRO_CUSTO is 1; the balance is credits less debits, realised and with provisions.
create or alter procedure SALDO_CTB_GERENCIAL (
    COD_INICIAL varchar(100), COD_FINAL varchar(100), DATA_INICIAL date, DATA_FINAL date,
    ID_EMP_INICIAL bigint, ID_EMP_FINAL bigint, FILTRAR_CENTRO_CUSTO integer,
    CENTRO_CUSTO_INICIAL bigint, CENTRO_CUSTO_FINAL bigint, PROV_INICIAL smallint, PROV_FINAL smallint,
    TIPO_LANCAMENTO smallint, TIPO_DATA smallint)
returns (
    ID_PLANO_CONTA_GERENCIAL integer, COD varchar(100), VALOR_DEBITO numeric(18,2),
    VALOR_CREDITO numeric(18,2), VALOR_DEBITO_PROV numeric(18,2), VALOR_CREDITO_PROV numeric(18,2),
    SALDO_ATUAL numeric(18,2), SALDO_ATUAL_PROV numeric(18,2))
as
begin
    for select pc.ID_PLANO_CONTA_GERENCIAL, pc.CODIGO,
               coalesce(sum(case when l.PROV_REALIZADO = 1 and l.DEB_CRED = 0 then l.VALOR end), 0),
               coalesce(sum(case when l.PROV_REALIZADO = 1 and l.DEB_CRED = 1 then l.VALOR end), 0),
               coalesce(sum(case when l.PROV_REALIZADO = 0 and l.DEB_CRED = 0 then l.VALOR end), 0),
               coalesce(sum(case when l.PROV_REALIZADO = 0 and l.DEB_CRED = 1 then l.VALOR end), 0)
          from PLANO_CONTA_GERENCIAL pc
          left join LANCAMENTO_CTB_GERENCIAL l on l.ID_PLANO_CONTA_GERENCIAL = pc.ID_PLANO_CONTA_GERENCIAL
               and (case when :TIPO_DATA = 0 then l.DATA_PREVISTA else l.DATA_CADASTRO end) between :DATA_INICIAL and :DATA_FINAL
               and l.ID_EMPRESA between :ID_EMP_INICIAL and :ID_EMP_FINAL
               and (:FILTRAR_CENTRO_CUSTO <> 1 or l.ID_CENTRO_CUSTO between :CENTRO_CUSTO_INICIAL and :CENTRO_CUSTO_FINAL)
               and l.PROV_REALIZADO between :PROV_INICIAL and :PROV_FINAL
               and (:TIPO_LANCAMENTO is null or l.TIPO_LANCAMENTO = :TIPO_LANCAMENTO)
         where pc.CODIGO between :COD_INICIAL and :COD_FINAL
         group by pc.ID_PLANO_CONTA_GERENCIAL, pc.CODIGO
          into :ID_PLANO_CONTA_GERENCIAL, :COD, :VALOR_DEBITO, :VALOR_CREDITO, :VALOR_DEBITO_PROV, :VALOR_CREDITO_PROV
    do begin
        SALDO_ATUAL = VALOR_CREDITO - VALOR_DEBITO;
        SALDO_ATUAL_PROV = SALDO_ATUAL + VALOR_CREDITO_PROV - VALOR_DEBITO_PROV;
        suspend;
    end
end
^

-- Sales-campaign points of each person from ID_PESSOA_IN to ID_PESSOA_FIM: credits (DEB_CRED 1)
-- and debits (0) of the period and the balances before and after it; FILTRAR_DATA other than 1
-- takes every launch, with no balance before.
create or alter procedure SALDO_PONTOS_CAMP_VENDAS (
    FILTRAR_DATA smallint, DATA_INICIAL date, DATA_FINAL date, ID_PESSOA_IN bigint, ID_PESSOA_FIM bigint)
returns (
    ID_PESSOA bigint, SALDO_INICIAL double precision, TOTAL_CREDITOS double precision,
    TOTAL_DEBITOS double precision, SALDO_FINAL double precision)
as
begin
    for select l.ID_PESSOA,
               coalesce(sum(case when :FILTRAR_DATA = 1 and l.DATA_LANCAMENTO < :DATA_INICIAL then
                   case l.DEB_CRED when 1 then l.QTD_PONTOS when 0 then -l.QTD_PONTOS end end), 0),
               coalesce(sum(case when l.DEB_CRED = 1 and (:FILTRAR_DATA <> 1 or l.DATA_LANCAMENTO >= :DATA_INICIAL)
                   then l.QTD_PONTOS end), 0),
               coalesce(sum(case when l.DEB_CRED = 0 and (:FILTRAR_DATA <> 1 or l.DATA_LANCAMENTO >= :DATA_INICIAL)
                   then l.QTD_PONTOS end), 0)
          from LANC_CAMP_VENDAS l
         where l.ID_PESSOA between :ID_PESSOA_IN and :ID_PESSOA_FIM
           and (:FILTRAR_DATA <> 1 or l.DATA_LANCAMENTO <= :DATA_FINAL)
         group by l.ID_PESSOA
          into :ID_PESSOA, :SALDO_INICIAL, :TOTAL_CREDITOS, :TOTAL_DEBITOS
    do begin
        SALDO_FINAL = SALDO_INICIAL + TOTAL_CREDITOS - TOTAL_DEBITOS;
        suspend;
    end
end
^

-- Protocol numbers of person contacts and of person relationships.
execute block as
begin
    if (not exists (select 1 from RDB$GENERATORS where RDB$GENERATOR_NAME = 'GEN_NUMERO_PROTOCOLO_CONTATO')) then
        execute statement 'create sequence GEN_NUMERO_PROTOCOLO_CONTATO';
    if (not exists (select 1 from RDB$GENERATORS where RDB$GENERATOR_NAME = 'GEN_REL_PESSOA_PROTOCOLO')) then
        execute statement 'create sequence GEN_REL_PESSOA_PROTOCOLO';
end
^

-- The bank's slip number ("nosso numero") of a new slip: the next one of its collection wallet,
-- starting at the wallet's NOSSO_NUMERO_INICIAL; none when the wallet has no numeric one.
create or alter trigger BOLETO_TITULO_NOSSO_NUMERO for BOLETO_TITULO active before insert position 0
as
declare variable INICIAL bigint;
begin
    if (new.NUM_TITULO_INST_FINANCEIRA is null and new.ID_CARTEIRA_COBRANCA is not null) then
    begin
        begin
            select cast(trim(NOSSO_NUMERO_INICIAL) as bigint) from CARTEIRA_COBRANCA
             where ID_CARTEIRA_COBRANCA = new.ID_CARTEIRA_COBRANCA into :INICIAL;
            when any do
                INICIAL = null;
        end
        if (INICIAL is not null) then
            new.NUM_TITULO_INST_FINANCEIRA = maxvalue(INICIAL, coalesce((select max(NUM_TITULO_INST_FINANCEIRA) + 1
                from BOLETO_TITULO where ID_CARTEIRA_COBRANCA = new.ID_CARTEIRA_COBRANCA), INICIAL));
    end
end
^

-- The number of a new pre-sale: the next one of its company.
create or alter trigger PRE_VENDA_CUPOM_FISCAL_NR for PRE_VENDA_CUPOM_FISCAL active before insert position 0
as
begin
    if (new.NR_PRE_VENDA is null) then
        new.NR_PRE_VENDA = coalesce((select max(NR_PRE_VENDA) from PRE_VENDA_CUPOM_FISCAL where ID_EMPRESA = new.ID_EMPRESA), 0) + 1;
end
^

-- Rows that the code looks up by a fixed identifier: the collaborator types of the payroll files
-- (0 employee, 1 and 2 self-employed, 3 apprentice, 4 intern, 7 partner), the tyre movement type
-- ConstantsMovimentoPneu.ESTOQUE and the defaults that the collaborator migration sets.
update or insert into TIPO_COLABORADOR (ID_TIPO_COLABORADOR, DESCRICAO) values (0, 'EMPREGADO') matching (ID_TIPO_COLABORADOR)
^
update or insert into TIPO_COLABORADOR (ID_TIPO_COLABORADOR, DESCRICAO) values (1, 'AUTONOMO') matching (ID_TIPO_COLABORADOR)
^
update or insert into TIPO_COLABORADOR (ID_TIPO_COLABORADOR, DESCRICAO) values (2, 'AUTONOMO FRETE') matching (ID_TIPO_COLABORADOR)
^
update or insert into TIPO_COLABORADOR (ID_TIPO_COLABORADOR, DESCRICAO) values (3, 'MENOR APRENDIZ') matching (ID_TIPO_COLABORADOR)
^
update or insert into TIPO_COLABORADOR (ID_TIPO_COLABORADOR, DESCRICAO) values (4, 'ESTAGIARIO') matching (ID_TIPO_COLABORADOR)
^
update or insert into TIPO_COLABORADOR (ID_TIPO_COLABORADOR, DESCRICAO) values (7, 'SOCIO DIRETOR') matching (ID_TIPO_COLABORADOR)
^
update or insert into TIPO_MOVIMENTO_PNEU (ID_TIPO_MOVIMENTO_PNEU) values (1) matching (ID_TIPO_MOVIMENTO_PNEU)
^
-- Control types of the maintenance plans, by the identifiers the plan code compares.
update or insert into TIPO_CONTROLE (ID_TIPO_CONTROLE, DESCRICAO) values (1, 'Acumulativo') matching (ID_TIPO_CONTROLE)
^
update or insert into TIPO_CONTROLE (ID_TIPO_CONTROLE, DESCRICAO) values (2, 'Periodico') matching (ID_TIPO_CONTROLE)
^
update or insert into TIPO_CONTROLE (ID_TIPO_CONTROLE, DESCRICAO) values (3, 'SOB DEMANDA') matching (ID_TIPO_CONTROLE)
^
update or insert into TIPO_ADMISSAO_CAGED (ID_TIPO_ADMISSAO_CAGED, CODIGO) values (1, '10') matching (ID_TIPO_ADMISSAO_CAGED)
^
update or insert into CATEGORIA_SEFIP (ID_CATEGORIA_SEFIP, CODIGO) values (1, '01') matching (ID_CATEGORIA_SEFIP)
^
update or insert into CATEGORIA_TRABALHADOR (ID_CATEGORIA_TRABALHADOR, CODIGO) values (1, '101') matching (ID_CATEGORIA_TRABALHADOR)
^
update or insert into INDICADOR_VINCULO_TRABALHADOR (ID_INDICADOR_VINCULO_TRABALHADO, CODIGO) values (1, '1') matching (ID_INDICADOR_VINCULO_TRABALHADO)
^
update or insert into TIPO_ADMISSAO_RAIS (ID_TIPO_ADMISSAO_RAIS) values (2) matching (ID_TIPO_ADMISSAO_RAIS)
^
update or insert into ESOC_TIPO_ADMISSAO (ID_ESOC_TIPO_ADMISSAO) values (1) matching (ID_ESOC_TIPO_ADMISSAO)
^
update or insert into VINCULO_EMPREGATICIO (ID_VINCULO_EMPREGATICIO) values (1) matching (ID_VINCULO_EMPREGATICIO)
^
update or insert into TIPO_LOGRADOURO_ENDERECO (ID_TIPO_LOGRADOURO_ENDERECO) values (2) matching (ID_TIPO_LOGRADOURO_ENDERECO)
^
update or insert into TIPO_NUMERO_ENDERECO (ID_TIPO_NUMERO_ENDERECO) values (1) matching (ID_TIPO_NUMERO_ENDERECO)
^
update or insert into ESOC_INDICATIVO_ADMISSAO (ID_ESOC_INDICATIVO_ADMISSAO) values (1) matching (ID_ESOC_INDICATIVO_ADMISSAO)
^
update or insert into ESOC_REGIME_JORNADA_TRAB (ID_ESOC_REGIME_JORNADA_TRAB) values (1) matching (ID_ESOC_REGIME_JORNADA_TRAB)
^
update or insert into TIPO_REGIME_PREVIDENCIARIO (ID_TIPO_REGIME_PREVIDENCIARIO) values (1) matching (ID_TIPO_REGIME_PREVIDENCIARIO)
^
update or insert into TIPO_REGIME_TRABALHISTA (ID_TIPO_REGIME_TRABALHISTA) values (1) matching (ID_TIPO_REGIME_TRABALHISTA)
^
update or insert into NACIONALIDADE (ID_NACIONALIDADE) values (1) matching (ID_NACIONALIDADE)
^

-- The sequences of those tables start past the fixed rows (created when absent).
execute block as
declare variable T varchar(63);
declare variable G varchar(63);
declare variable C varchar(63);
declare variable M bigint;
declare variable V bigint;
begin
    for select trim(a), trim(b), trim(c) from (
        select 'TIPO_COLABORADOR' a, 'GEN_TIPO_COLABORADOR' b, 'ID_TIPO_COLABORADOR' c from RDB$DATABASE
        union all select 'TIPO_MOVIMENTO_PNEU', 'GEN_TIPO_MOVIMENTO_PNEU', 'ID_TIPO_MOVIMENTO_PNEU' from RDB$DATABASE
        union all select 'TIPO_ADMISSAO_CAGED', 'GEN_TIPO_ADMISSAO_CAGED', 'ID_TIPO_ADMISSAO_CAGED' from RDB$DATABASE
        union all select 'CATEGORIA_SEFIP', 'GEN_CATEGORIA_SEFIP', 'ID_CATEGORIA_SEFIP' from RDB$DATABASE
        union all select 'CATEGORIA_TRABALHADOR', 'GEN_CATEGORIA_TRABALHADOR', 'ID_CATEGORIA_TRABALHADOR' from RDB$DATABASE
        union all select 'INDICADOR_VINCULO_TRABALHADOR', 'GEN_INDICADOR_VINCULO_TRABALHAD', 'ID_INDICADOR_VINCULO_TRABALHADO' from RDB$DATABASE
        union all select 'TIPO_ADMISSAO_RAIS', 'GEN_TIPO_ADMISSAO_RAIS', 'ID_TIPO_ADMISSAO_RAIS' from RDB$DATABASE
        union all select 'ESOC_TIPO_ADMISSAO', 'GEN_ESOC_TIPO_ADMISSAO', 'ID_ESOC_TIPO_ADMISSAO' from RDB$DATABASE
        union all select 'VINCULO_EMPREGATICIO', 'GEN_VINCULO_EMPREGATICIO', 'ID_VINCULO_EMPREGATICIO' from RDB$DATABASE
        union all select 'TIPO_LOGRADOURO_ENDERECO', 'GEN_TIPO_LOGRADOURO_ENDERECO', 'ID_TIPO_LOGRADOURO_ENDERECO' from RDB$DATABASE
        union all select 'TIPO_NUMERO_ENDERECO', 'GEN_TIPO_NUMERO_ENDERECO', 'ID_TIPO_NUMERO_ENDERECO' from RDB$DATABASE
        union all select 'ESOC_INDICATIVO_ADMISSAO', 'GEN_ESOC_INDICATIVO_ADMISSAO', 'ID_ESOC_INDICATIVO_ADMISSAO' from RDB$DATABASE
        union all select 'ESOC_REGIME_JORNADA_TRAB', 'GEN_ESOC_REGIME_JORNADA_TRAB', 'ID_ESOC_REGIME_JORNADA_TRAB' from RDB$DATABASE
        union all select 'TIPO_REGIME_PREVIDENCIARIO', 'GEN_TIPO_REGIME_PREVIDENCIARIO', 'ID_TIPO_REGIME_PREVIDENCIARIO' from RDB$DATABASE
        union all select 'TIPO_REGIME_TRABALHISTA', 'GEN_TIPO_REGIME_TRABALHISTA', 'ID_TIPO_REGIME_TRABALHISTA' from RDB$DATABASE
        union all select 'NACIONALIDADE', 'GEN_NACIONALIDADE', 'ID_NACIONALIDADE' from RDB$DATABASE) into :T, :G, :C
    do begin
        execute statement 'select coalesce(max(' || C || '), 0) from ' || T into :M;
        if (not exists (select 1 from RDB$GENERATORS where RDB$GENERATOR_NAME = :G)) then
            execute statement 'create sequence ' || G || ' start with ' || M;
        else
        begin
            execute statement 'select gen_id(' || G || ', 0) from RDB$DATABASE' into :V;
            if (V < M) then
                execute statement 'alter sequence ' || G || ' restart with ' || M;
        end
    end
end
^

-- Stock and production

-- Own stock movements, one row a grade item that moves stock, signed by SINAL (1 entry, -1
-- exit): own and third-party notes (physical movement, not cancelled, the nature's entry/exit
-- flag 0 entry, 1 exit), fiscal receipts (exits), requisitions (exits), production reports and
-- balance implantations (entries), and transfers between stock centres (an exit from the origin,
-- an entry into the destination). VALOR_UNITARIO is the unit cost of an entry, if known.
create or alter view MOVIMENTO_ESTOQUE (ID_EMPRESA, ID_GRADE_COR, ID_CENTRO_ESTOQUE,
    ID_LOTE_FABRICACAO, DATA_MOVIMENTO, SINAL, QUANTIDADE, VALOR_UNITARIO) as
select n.ID_EMPRESA, g.ID_GRADE_COR, coalesce(i.ID_CENTRO_ESTOQUE, nat.ID_CENTRO_ESTOQUE),
    g.ID_LOTE_FABRICACAO, coalesce(g.DATA_ENTRADA_SAIDA, n.DATA_ENTRADA_SAIDA, n.DATA_EMISSAO_NOTA),
    iif(nat.ENTRADA_SAIDA = 1, -1, 1), g.QUANTIDADE, g.VALOR_CUSTO
from GRADE_ITEM_NOTA_FISCAL_PROPRIA g
join ITEM_NOTA_PROPRIA i on i.ID_ITEM_NOTA_PROPRIA = g.ID_ITEM_NOTA_FISCAL_PROPRIA
join NOTA_PROPRIA n on n.ID_NOTA_PROPRIA = i.ID_NOTA_FISCAL_PROPRIA
join NATUREZA_OPERACAO nat on nat.ID_NATUREZA_OPERACAO = n.ID_NATUREZA_OPERACAO
left join SITUACAO_DOCUMENTO sd on sd.ID_SITUACAO_DOCUMENTO = n.ID_SITUACAO_DOCUMENTO
where g.MOVIMENTACAO_FISICA = 1 and coalesce(sd.CODIGO, '00') not in ('02', '03', '04', '05')
union all
select n.ID_EMPRESA, g.ID_GRADE_COR, coalesce(i.ID_CENTRO_ESTOQUE, nat.ID_CENTRO_ESTOQUE),
    g.ID_LOTE_FABRICACAO, coalesce(g.DATA_ENTRADA_SAIDA, n.DATA_ENTRADA_SAIDA, n.DATA_EMISSAO),
    iif(nat.ENTRADA_SAIDA = 1, -1, 1), g.QUANTIDADE, g.VALOR_CUSTO
from GRADE_ITEM_NOTA_TERCEIROS g
join ITEM_NOTA_TERCEIROS i on i.ID_ITEM_NOTA_TERCEIROS = g.ID_ITEM_NOTA_TERCEIROS
join NOTA_TERCEIROS n on n.ID_NOTA_TERCEIROS = i.ID_NOTA_TERCEIROS
join NATUREZA_OPERACAO nat on nat.ID_NATUREZA_OPERACAO = i.ID_NATUREZA_OPERACAO
left join SITUACAO_DOCUMENTO sd on sd.ID_SITUACAO_DOCUMENTO = n.ID_SITUACAO_DOCUMENTO
where g.MOVIMENTACAO_FISICA = 1 and coalesce(sd.CODIGO, '00') not in ('02', '03', '04', '05')
union all
select c.ID_EMPRESA, g.ID_GRADE_COR, null, null, coalesce(g.DATA_ENTRADA_SAIDA, c.DATA_ENTRADA_SAIDA), -1,
    g.QUANTIDADE, null
from GRADE_ITEM_CUPOM_FISCAL g
join ITEM_CUPOM_FISCAL i on i.ID_ITEM_CUPOM_FISCAL = g.ID_ITEM_CUPOM_FISCAL
join CUPOM_FISCAL c on c.ID_CUPOM_FISCAL = i.ID_CUPOM_FISCAL
where g.MOVIMENTACAO_FISICA = 1 and coalesce(c.CANCELADO, 0) <> 1 and coalesce(i.CANCELADO, 0) <> 1
union all
select r.ID_EMPRESA, g.ID_GRADE_COR, i.ID_CENTRO_ESTOQUE, g.ID_LOTE_FABRICACAO,
    coalesce(g.DATA_MOVIMENTACAO, r.DATA_REQUISICAO), -1, g.QUANTIDADE, null
from GRADE_ITEM_REQUISICAO g
join ITEM_REQUISICAO i on i.ID_ITEM_REQUISICAO = g.ID_ITEM_REQUISICAO
join REQUISICAO r on r.ID_REQUISICAO = i.ID_REQUISICAO
union all
select c.ID_EMPRESA, g.ID_GRADE_COR, i.ID_CENTRO_ESTOQUE, g.ID_LOTE_FABRICACAO, c.DATA_ENTRADA_SAIDA, 1,
    g.QUANTIDADE, g.VALOR_UNITARIO
from GRADE_ITEM_COMUNICADO_PRODUCAO g
join ITEM_COMUNICADO_PRODUCAO i on i.ID_ITEM_COMUNICADO_PRODUCAO = g.ID_ITEM_COMUNICADO_PRODUCAO
join COMUNICADO_PRODUCAO c on c.ID_COMUNICADO_PRODUCAO = i.ID_COMUNICADO_PRODUCAO
union all
select s.ID_EMPRESA, g.ID_GRADE_COR, i.ID_CENTRO_ESTOQUE, g.ID_LOTE_FABRICACAO,
    coalesce(g.DATA_MOVIMENTACAO, s.DATA_ENTRADA_SAIDA), 1, g.QUANTIDADE, g.VALOR_UNITARIO
from GRADE_ITEM_IMP_SALDO g
join ITEM_IMPLANTA_SALDO i on i.ID_ITEM_IMPLANTA_SALDO = g.ID_ITEM_IMPLANTA_SALDO
join IMPLANTACAO_SALDOS s on s.ID_IMPLANTACAO_SALDOS = i.ID_IMPLANTACAO_SALDOS
union all
select t.ID_EMPRESA, g.ID_GRADE_COR, coalesce(i.ID_ORIGEM, t.ID_ORIGEM), g.ID_LOTE_FABRICACAO,
    coalesce(g.DATA_TRANSFERENCIA, t.DATA_TRANSFERENCIA), -1, g.QUANTIDADE, null
from GRADE_ITEM_TRANSF_CENTRO_EST g
join ITEM_TRANSF_CENTRO_ESTOQUE i on i.ID_ITEM_TRANSF_CENTRO_ESTOQUE = g.ID_ITEM_TRANSF_CENTRO_EST
join TRANSFERENCIA_CENTRO_ESTOQUE t on t.ID_TRANSFERENCIA_CENTRO_ESTOQUE = i.ID_TRANSF_CENTRO_ESTOQUE
union all
select t.ID_EMPRESA, g.ID_GRADE_COR, coalesce(i.ID_DESTINO, t.ID_DESTINO), g.ID_LOTE_FABRICACAO,
    coalesce(g.DATA_TRANSFERENCIA, t.DATA_TRANSFERENCIA), 1, g.QUANTIDADE, null
from GRADE_ITEM_TRANSF_CENTRO_EST g
join ITEM_TRANSF_CENTRO_ESTOQUE i on i.ID_ITEM_TRANSF_CENTRO_ESTOQUE = g.ID_ITEM_TRANSF_CENTRO_EST
join TRANSFERENCIA_CENTRO_ESTOQUE t on t.ID_TRANSFERENCIA_CENTRO_ESTOQUE = i.ID_TRANSF_CENTRO_ESTOQUE
^

-- Own stock balance at DATA_POSICAO (today when null) from the movements up to that day, one
-- row a product (TIPO_SALDO_IN 1), grade (2), grade and stock centre (3) or grade, centre and
-- lot (4), among the movements the ranges, lot, availability (the centre's TIPO_CENTRO_ESTOQUE;
-- null or 9 all), stock type (the centre's TIPO_EST_PROPRIO_TERCEIROS, 1 without a centre; null
-- all) and partner keep; a null end leaves its side of a range open, a product without a
-- species, sub-species, location or maker counts as 0. TIPO_SALDO_QTD 2 keeps positive balances
-- only. Quantity and value are both given whatever TIPO_CARREGAMENTO asks. The average price is
-- the moving average of the product in the company (and stock type) up to the day: entries at
-- their unit cost (at the average when it is missing), exits at the average; the previous
-- balance is the one before the day, valued at the average of the day before.
create or alter procedure SALDO_PRODUTO_DETALHADO (
    TIPO_INICIAL integer, TIPO_FINAL integer,
    ID_PRODUTO_INICIAL bigint, ID_PRODUTO_FINAL bigint,
    DATA_POSICAO date,
    ID_GRADE_COR_INICIAL bigint, ID_GRADE_COR_FINAL bigint,
    ID_ESPECIE_INICIAL bigint, ID_ESPECIE_FINAL bigint,
    ID_SUB_ESPECIE_INICIAL bigint, ID_SUB_ESPECIE_FINAL bigint,
    ID_LOCALIZACAO_INICIAL bigint, ID_LOCALIZACAO_FINAL bigint,
    ID_FABRICANTE_INICIAL bigint, ID_FABRICANTE_FINAL bigint,
    ID_EMPRESA_INICIAL bigint, ID_EMPRESA_FINAL bigint,
    ID_CENTRO_INICIAL bigint, ID_CENTRO_FINAL bigint,
    ID_LOTE bigint,
    TIPO_SALDO_IN integer, TIPO_SALDO_QTD integer, TIPO_CARREGAMENTO integer,
    TIPO_DISPONIBILIDADE smallint, TIPO_ESTOQUE smallint, ID_PARCEIRO bigint)
returns (
    ID_EMPRESA integer, DATA_SALDO date, ID_PRODUTO integer, ID_GRADE_COR integer,
    ID_C_ESTOQUE integer, ID_LOTE_FABRICACAO integer, DATA_FABRICACAO date,
    SALDO_QTD double precision, SALDO_VALOR double precision, VALOR_PRECO_MEDIO double precision,
    QTD_ENTRADA_DIA double precision, QTD_SAIDA_DIA double precision,
    SALDO_QTD_ANTERIOR double precision, SALDO_VALOR_ANTERIOR double precision)
as
declare variable NIVEL integer;
declare variable EMP_MEDIO integer;
declare variable PROD_MEDIO integer;
declare variable MEDIO double precision;
declare variable MEDIO_ANTERIOR double precision;
declare variable QTD_ACUM double precision;
declare variable VALOR_ACUM double precision;
declare variable D date;
declare variable S integer;
declare variable Q double precision;
declare variable V double precision;
begin
  DATA_SALDO = coalesce(DATA_POSICAO, current_date);
  NIVEL = coalesce(TIPO_SALDO_IN, 1);
  for select x.EMP, x.PROD, x.GRADE, x.CENTRO, x.LOTE,
        sum(iif(x.DATA_MOVIMENTO < :DATA_SALDO, x.SINAL * x.QUANTIDADE, 0)),
        sum(iif(x.DATA_MOVIMENTO = :DATA_SALDO and x.SINAL > 0, x.QUANTIDADE, 0)),
        sum(iif(x.DATA_MOVIMENTO = :DATA_SALDO and x.SINAL < 0, x.QUANTIDADE, 0))
      from (select m.ID_EMPRESA EMP, pg.ID_PRODUTO PROD,
              iif(:NIVEL >= 2, m.ID_GRADE_COR, null) GRADE,
              iif(:NIVEL >= 3, m.ID_CENTRO_ESTOQUE, null) CENTRO,
              iif(:NIVEL >= 4, m.ID_LOTE_FABRICACAO, null) LOTE,
              m.DATA_MOVIMENTO, m.SINAL, coalesce(m.QUANTIDADE, 0) QUANTIDADE
            from MOVIMENTO_ESTOQUE m
            join GRADE_COR gc on gc.ID_GRADE_COR = m.ID_GRADE_COR
            join PRODUTO_GRADE pg on pg.ID_PRODUTO_GRADE = gc.ID_PRODUTO_GRADE
            join PRODUTO p on p.ID_PRODUTO = pg.ID_PRODUTO
            left join CENTRO_ESTOQUE c on c.ID_CENTRO_ESTOQUE = m.ID_CENTRO_ESTOQUE
            where m.DATA_MOVIMENTO <= :DATA_SALDO
              and (:ID_EMPRESA_INICIAL is null or m.ID_EMPRESA >= :ID_EMPRESA_INICIAL)
              and (:ID_EMPRESA_FINAL is null or m.ID_EMPRESA <= :ID_EMPRESA_FINAL)
              and (:ID_PRODUTO_INICIAL is null or pg.ID_PRODUTO >= :ID_PRODUTO_INICIAL)
              and (:ID_PRODUTO_FINAL is null or pg.ID_PRODUTO <= :ID_PRODUTO_FINAL)
              and (:ID_GRADE_COR_INICIAL is null or m.ID_GRADE_COR >= :ID_GRADE_COR_INICIAL)
              and (:ID_GRADE_COR_FINAL is null or m.ID_GRADE_COR <= :ID_GRADE_COR_FINAL)
              and (:TIPO_INICIAL is null or p.ENTRADA_SAIDA >= :TIPO_INICIAL)
              and (:TIPO_FINAL is null or p.ENTRADA_SAIDA <= :TIPO_FINAL)
              and (:ID_ESPECIE_INICIAL is null or coalesce(p.ID_ESPECIE, 0) >= :ID_ESPECIE_INICIAL)
              and (:ID_ESPECIE_FINAL is null or coalesce(p.ID_ESPECIE, 0) <= :ID_ESPECIE_FINAL)
              and (:ID_SUB_ESPECIE_INICIAL is null or coalesce(p.ID_SUB_ESPECIE, 0) >= :ID_SUB_ESPECIE_INICIAL)
              and (:ID_SUB_ESPECIE_FINAL is null or coalesce(p.ID_SUB_ESPECIE, 0) <= :ID_SUB_ESPECIE_FINAL)
              and (:ID_LOCALIZACAO_INICIAL is null or coalesce(p.ID_LOCALIZACAO, 0) >= :ID_LOCALIZACAO_INICIAL)
              and (:ID_LOCALIZACAO_FINAL is null or coalesce(p.ID_LOCALIZACAO, 0) <= :ID_LOCALIZACAO_FINAL)
              and (:ID_FABRICANTE_INICIAL is null or coalesce(p.ID_FABRICANTE, 0) >= :ID_FABRICANTE_INICIAL)
              and (:ID_FABRICANTE_FINAL is null or coalesce(p.ID_FABRICANTE, 0) <= :ID_FABRICANTE_FINAL)
              and (:ID_CENTRO_INICIAL is null or m.ID_CENTRO_ESTOQUE >= :ID_CENTRO_INICIAL)
              and (:ID_CENTRO_FINAL is null or m.ID_CENTRO_ESTOQUE <= :ID_CENTRO_FINAL)
              and (:ID_LOTE is null or m.ID_LOTE_FABRICACAO = :ID_LOTE)
              and (:TIPO_DISPONIBILIDADE is null or :TIPO_DISPONIBILIDADE = 9
                   or coalesce(c.TIPO_CENTRO_ESTOQUE, 0) = :TIPO_DISPONIBILIDADE)
              and (:TIPO_ESTOQUE is null or coalesce(c.TIPO_EST_PROPRIO_TERCEIROS, 1) = :TIPO_ESTOQUE)
              and (:ID_PARCEIRO is null or c.ID_PARCEIRO = :ID_PARCEIRO)) x
      group by x.EMP, x.PROD, x.GRADE, x.CENTRO, x.LOTE
      order by x.EMP, x.PROD, x.GRADE, x.CENTRO, x.LOTE
      into :ID_EMPRESA, :ID_PRODUTO, :ID_GRADE_COR, :ID_C_ESTOQUE, :ID_LOTE_FABRICACAO,
           :SALDO_QTD_ANTERIOR, :QTD_ENTRADA_DIA, :QTD_SAIDA_DIA
  do
  begin
    SALDO_QTD = SALDO_QTD_ANTERIOR + QTD_ENTRADA_DIA - QTD_SAIDA_DIA;
    if (coalesce(TIPO_SALDO_QTD, 1) <> 2 or SALDO_QTD > 0) then
    begin
      if (EMP_MEDIO is distinct from ID_EMPRESA or PROD_MEDIO is distinct from ID_PRODUTO) then
      begin
        EMP_MEDIO = ID_EMPRESA;
        PROD_MEDIO = ID_PRODUTO;
        MEDIO = 0;
        MEDIO_ANTERIOR = null;
        QTD_ACUM = 0;
        VALOR_ACUM = 0;
        for select m.DATA_MOVIMENTO, m.SINAL, coalesce(m.QUANTIDADE, 0), m.VALOR_UNITARIO
            from MOVIMENTO_ESTOQUE m
            join GRADE_COR gc on gc.ID_GRADE_COR = m.ID_GRADE_COR
            join PRODUTO_GRADE pg on pg.ID_PRODUTO_GRADE = gc.ID_PRODUTO_GRADE
            left join CENTRO_ESTOQUE c on c.ID_CENTRO_ESTOQUE = m.ID_CENTRO_ESTOQUE
            where m.ID_EMPRESA = :ID_EMPRESA and pg.ID_PRODUTO = :ID_PRODUTO
              and m.DATA_MOVIMENTO <= :DATA_SALDO
              and (:TIPO_ESTOQUE is null or coalesce(c.TIPO_EST_PROPRIO_TERCEIROS, 1) = :TIPO_ESTOQUE)
            order by m.DATA_MOVIMENTO, m.SINAL desc
            into :D, :S, :Q, :V
        do
        begin
          if (D = DATA_SALDO and MEDIO_ANTERIOR is null) then
            MEDIO_ANTERIOR = MEDIO;
          if (S > 0) then
          begin
            if (V is null or V <= 0) then
              V = MEDIO;
            QTD_ACUM = QTD_ACUM + Q;
            VALOR_ACUM = VALOR_ACUM + Q * V;
            if (QTD_ACUM > 0) then
              MEDIO = VALOR_ACUM / QTD_ACUM;
          end
          else
          begin
            QTD_ACUM = QTD_ACUM - Q;
            VALOR_ACUM = QTD_ACUM * MEDIO;
          end
        end
        if (MEDIO_ANTERIOR is null) then
          MEDIO_ANTERIOR = MEDIO;
      end
      VALOR_PRECO_MEDIO = MEDIO;
      SALDO_VALOR = SALDO_QTD * MEDIO;
      SALDO_VALOR_ANTERIOR = SALDO_QTD_ANTERIOR * MEDIO_ANTERIOR;
      DATA_FABRICACAO = null;
      if (ID_LOTE_FABRICACAO is not null) then
        select l.DATA_FABRICACAO from LOTE_FABRICACAO l
        where l.ID_LOTE_FABRICACAO = :ID_LOTE_FABRICACAO into :DATA_FABRICACAO;
      suspend;
    end
  end
end
^

-- Own stock balance of each product of one company at a day (SALDO_PRODUTO_DETALHADO per
-- product): product, species, sub-species and maker ranges, a stock centre and a lot (0 all)
-- and the stock type.
create or alter procedure SALDO_PRODUTO_UNIFICADO (
    ID_EMPRESA bigint, DATA_POSICAO date,
    ID_PRODUTO_INICIAL bigint, ID_PRODUTO_FINAL bigint,
    ID_ESPECIE_INICIAL bigint, ID_ESPECIE_FINAL bigint,
    ID_SUB_ESPECIE_INICIAL bigint, ID_SUB_ESPECIE_FINAL bigint,
    ID_FABRICANTE_INICIAL bigint, ID_FABRICANTE_FINAL bigint,
    ID_CENTRO_ESTOQUE bigint, ID_LOTE bigint, TIPO_ESTOQUE smallint)
returns (
    ID_EMPRESA_SALDO integer, DATA_POSICAO_SALDO date, ID_PRODUTO integer,
    SALDO_QTD double precision, SALDO_VALOR double precision, VALOR_PRECO_MEDIO double precision)
as
begin
  for select s.ID_EMPRESA, s.DATA_SALDO, s.ID_PRODUTO, s.SALDO_QTD, s.SALDO_VALOR, s.VALOR_PRECO_MEDIO
      from SALDO_PRODUTO_DETALHADO(null, null, :ID_PRODUTO_INICIAL, :ID_PRODUTO_FINAL, :DATA_POSICAO,
          null, null, :ID_ESPECIE_INICIAL, :ID_ESPECIE_FINAL, :ID_SUB_ESPECIE_INICIAL,
          :ID_SUB_ESPECIE_FINAL, null, null, :ID_FABRICANTE_INICIAL, :ID_FABRICANTE_FINAL,
          :ID_EMPRESA, :ID_EMPRESA, nullif(:ID_CENTRO_ESTOQUE, 0), nullif(:ID_CENTRO_ESTOQUE, 0),
          nullif(:ID_LOTE, 0), 1, 1, 3, 9, :TIPO_ESTOQUE, null) s
      into :ID_EMPRESA_SALDO, :DATA_POSICAO_SALDO, :ID_PRODUTO, :SALDO_QTD, :SALDO_VALOR,
           :VALOR_PRECO_MEDIO
  do
    suspend;
end
^

-- Rewrites SALDO_EST_PROPRIO from DATA_INICIAL on for the products ID_INICIAL to ID_FINAL (a
-- null end open): one row a day with movements, grade, stock centre and stock type, with the
-- day's entries and exits, the balance and the average price of that day.
create or alter procedure PROCESSA_SALDO_ESTOQUE (
    DATA_INICIAL date, ID_INICIAL bigint, ID_FINAL bigint)
as
declare variable D date;
declare variable T smallint;
begin
  delete from SALDO_EST_PROPRIO s
  where s.DATA_SALDO >= :DATA_INICIAL
    and (:ID_INICIAL is null or s.ID_PRODUTO >= :ID_INICIAL)
    and (:ID_FINAL is null or s.ID_PRODUTO <= :ID_FINAL);
  for select distinct m.DATA_MOVIMENTO, coalesce(c.TIPO_EST_PROPRIO_TERCEIROS, 1)
      from MOVIMENTO_ESTOQUE m
      join GRADE_COR gc on gc.ID_GRADE_COR = m.ID_GRADE_COR
      join PRODUTO_GRADE pg on pg.ID_PRODUTO_GRADE = gc.ID_PRODUTO_GRADE
      left join CENTRO_ESTOQUE c on c.ID_CENTRO_ESTOQUE = m.ID_CENTRO_ESTOQUE
      where m.DATA_MOVIMENTO >= :DATA_INICIAL
        and (:ID_INICIAL is null or pg.ID_PRODUTO >= :ID_INICIAL)
        and (:ID_FINAL is null or pg.ID_PRODUTO <= :ID_FINAL)
      into :D, :T
  do
    insert into SALDO_EST_PROPRIO (ID_SALDO_EST_PROPRIO, DATA_SALDO, ID_EMPRESA, ID_PRODUTO,
        ID_GRADE_COR, ID_CENTRO_ESTOQUE, TIPO_SALDO, QTD_ENTRADA_DIA, QTD_SAIDA_DIA, SALDO_QTD,
        VALOR_PRECO_MEDIO)
    select next value for GEN_SALDO_EST_PROPRIO, s.DATA_SALDO, s.ID_EMPRESA, s.ID_PRODUTO,
        s.ID_GRADE_COR, s.ID_C_ESTOQUE, :T, s.QTD_ENTRADA_DIA, s.QTD_SAIDA_DIA, s.SALDO_QTD,
        s.VALOR_PRECO_MEDIO
    from SALDO_PRODUTO_DETALHADO(null, null, :ID_INICIAL, :ID_FINAL, :D, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, 3, 1, 3, 9, :T, null) s
    where s.QTD_ENTRADA_DIA <> 0 or s.QTD_SAIDA_DIA <> 0;
end
^

-- The third-party stock ledger's native SQL reads the issue date of own notes as DATA_EMISSAO.
execute block as
begin
  if (not exists(select 1 from RDB$RELATION_FIELDS where RDB$RELATION_NAME = 'NOTA_PROPRIA' and RDB$FIELD_NAME = 'DATA_EMISSAO')) then
    execute statement 'alter table NOTA_PROPRIA add DATA_EMISSAO computed by (DATA_EMISSAO_NOTA)';
end
^

-- The third-party stock query of the SINTEGRA inventory reads the partner's state as UF (ID_UF, SIGLA).
create or alter view UF (ID_UF, SIGLA) as
select ID_UNIDADE_FEDERATIVA, SIGLA from UNIDADE_FEDERATIVA
^

-- Archive of SALDO_EST_PROPRIO rows, same columns (PROC_MIGRA_SALDOS_EST_PROP_ARQ).
execute block as
begin
  if (not exists(select 1 from RDB$RELATIONS where RDB$RELATION_NAME = 'SALDO_EST_PROPRIO_ARQ')) then
    execute statement 'create table SALDO_EST_PROPRIO_ARQ (ID_SALDO_EST_PROPRIO numeric(18,0) not null primary key, DATA_SALDO date, ID_EMPRESA integer, ID_PRODUTO integer, ID_GRADE_COR integer, ID_CENTRO_ESTOQUE integer, TIPO_SALDO smallint, QTD_ENTRADA_DIA numeric(15,4), QTD_SAIDA_DIA numeric(15,4), SALDO_QTD numeric(15,4), VALOR_PRECO_MEDIO numeric(15,6))';
end
^

-- ARQUIVAR 1 moves the balances of the days before DATA_CORTE into SALDO_EST_PROPRIO_ARQ, 0
-- moves the archived ones of DATA_CORTE and later back; ID_EMPRESA 0 all companies.
create or alter procedure PROC_MIGRA_SALDOS_EST_PROP_ARQ (
    ID_EMPRESA bigint, DATA_CORTE date, ARQUIVAR smallint)
as
begin
  if (ARQUIVAR = 1) then
  begin
    insert into SALDO_EST_PROPRIO_ARQ (ID_SALDO_EST_PROPRIO, DATA_SALDO, ID_EMPRESA, ID_PRODUTO,
        ID_GRADE_COR, ID_CENTRO_ESTOQUE, TIPO_SALDO, QTD_ENTRADA_DIA, QTD_SAIDA_DIA, SALDO_QTD,
        VALOR_PRECO_MEDIO)
    select s.ID_SALDO_EST_PROPRIO, s.DATA_SALDO, s.ID_EMPRESA, s.ID_PRODUTO, s.ID_GRADE_COR,
        s.ID_CENTRO_ESTOQUE, s.TIPO_SALDO, s.QTD_ENTRADA_DIA, s.QTD_SAIDA_DIA, s.SALDO_QTD,
        s.VALOR_PRECO_MEDIO
    from SALDO_EST_PROPRIO s
    where s.DATA_SALDO < :DATA_CORTE and (coalesce(:ID_EMPRESA, 0) = 0 or s.ID_EMPRESA = :ID_EMPRESA);
    delete from SALDO_EST_PROPRIO s
    where s.DATA_SALDO < :DATA_CORTE and (coalesce(:ID_EMPRESA, 0) = 0 or s.ID_EMPRESA = :ID_EMPRESA);
  end
  else
  begin
    insert into SALDO_EST_PROPRIO (ID_SALDO_EST_PROPRIO, DATA_SALDO, ID_EMPRESA, ID_PRODUTO,
        ID_GRADE_COR, ID_CENTRO_ESTOQUE, TIPO_SALDO, QTD_ENTRADA_DIA, QTD_SAIDA_DIA, SALDO_QTD,
        VALOR_PRECO_MEDIO)
    select a.ID_SALDO_EST_PROPRIO, a.DATA_SALDO, a.ID_EMPRESA, a.ID_PRODUTO, a.ID_GRADE_COR,
        a.ID_CENTRO_ESTOQUE, a.TIPO_SALDO, a.QTD_ENTRADA_DIA, a.QTD_SAIDA_DIA, a.SALDO_QTD,
        a.VALOR_PRECO_MEDIO
    from SALDO_EST_PROPRIO_ARQ a
    where a.DATA_SALDO >= :DATA_CORTE and (coalesce(:ID_EMPRESA, 0) = 0 or a.ID_EMPRESA = :ID_EMPRESA);
    delete from SALDO_EST_PROPRIO_ARQ a
    where a.DATA_SALDO >= :DATA_CORTE and (coalesce(:ID_EMPRESA, 0) = 0 or a.ID_EMPRESA = :ID_EMPRESA);
  end
end
^

-- Third-party stock (the nature's TIPO_ESTOQUE) of one company still outstanding at DATA, one
-- row a note item that opened it (an ESTOQUE_TERCEIROS row without a mother, not deactivated,
-- of a note not cancelled, up to DATA): its quantity less the quantities of the note items that
-- returned it (the rows whose mother it is) up to DATA. Product range, and a range of the
-- nature's movement type (none counts as 0).
create or alter procedure SALDO_ESTOQUE_TERCEIROS_2014 (
    ID_PRODUTO_INICIAL bigint, ID_PRODUTO_FINAL bigint, TIPO_ESTOQUE smallint, DATA_POSICAO date,
    ID_EMPRESA bigint, ID_TIPO_MOVIMENTO_INICIAL bigint, ID_TIPO_MOVIMENTO_FINAL bigint)
returns (
    ID_ITEM_NOTA_PROPRIA integer, ID_ITEM_NOTA_TERCEIROS integer, ID_PESSOA integer,
    QTD_SALDO numeric(15,4))
as
declare variable ID_ESTOQUE bigint;
declare variable QTD_RETORNO double precision;
begin
  for select e.ID_ESTOQUE_TERCEIROS, e.ID_ITEM_NOTA_PROPRIA, e.ID_ITEM_NOTA_TERCEIROS,
        e.ID_PESSOA_PARCEIRO, coalesce(ip.QUANTIDADE_TOTAL, it.QUANTIDADE_TOTAL, 0)
      from ESTOQUE_TERCEIROS e
      left join ITEM_NOTA_PROPRIA ip on ip.ID_ITEM_NOTA_PROPRIA = e.ID_ITEM_NOTA_PROPRIA
      left join NOTA_PROPRIA np on np.ID_NOTA_PROPRIA = ip.ID_NOTA_FISCAL_PROPRIA
      left join ITEM_NOTA_TERCEIROS it on it.ID_ITEM_NOTA_TERCEIROS = e.ID_ITEM_NOTA_TERCEIROS
      left join NOTA_TERCEIROS nt on nt.ID_NOTA_TERCEIROS = it.ID_NOTA_TERCEIROS
      join NATUREZA_OPERACAO nat on nat.ID_NATUREZA_OPERACAO
          = coalesce(np.ID_NATUREZA_OPERACAO, it.ID_NATUREZA_OPERACAO, e.ID_NATUREZA_OPERACAO)
      left join SITUACAO_DOCUMENTO sd
          on sd.ID_SITUACAO_DOCUMENTO = coalesce(np.ID_SITUACAO_DOCUMENTO, nt.ID_SITUACAO_DOCUMENTO)
      where e.ID_ESTOQUE_TERC_MAE is null and coalesce(e.DESATIVA_MOV_TERCEIROS, 0) = 0
        and nat.TIPO_ESTOQUE = :TIPO_ESTOQUE
        and coalesce(np.ID_EMPRESA, nt.ID_EMPRESA) = :ID_EMPRESA
        and coalesce(np.DATA_ENTRADA_SAIDA, np.DATA_EMISSAO_NOTA, nt.DATA_ENTRADA_SAIDA, nt.DATA_EMISSAO) <= :DATA_POSICAO
        and coalesce(ip.ID_PRODUTO, it.ID_PRODUTO) between :ID_PRODUTO_INICIAL and :ID_PRODUTO_FINAL
        and coalesce(nat.ID_TIPO_MOVIMENTO, 0) between :ID_TIPO_MOVIMENTO_INICIAL and :ID_TIPO_MOVIMENTO_FINAL
        and coalesce(sd.CODIGO, '00') not in ('02', '03', '04', '05')
      into :ID_ESTOQUE, :ID_ITEM_NOTA_PROPRIA, :ID_ITEM_NOTA_TERCEIROS, :ID_PESSOA, :QTD_SALDO
  do
  begin
    select coalesce(sum(coalesce(rp.QUANTIDADE_TOTAL, rt.QUANTIDADE_TOTAL, 0)), 0)
    from ESTOQUE_TERCEIROS r
    left join ITEM_NOTA_PROPRIA rp on rp.ID_ITEM_NOTA_PROPRIA = r.ID_ITEM_NOTA_PROPRIA
    left join NOTA_PROPRIA rnp on rnp.ID_NOTA_PROPRIA = rp.ID_NOTA_FISCAL_PROPRIA
    left join ITEM_NOTA_TERCEIROS rt on rt.ID_ITEM_NOTA_TERCEIROS = r.ID_ITEM_NOTA_TERCEIROS
    left join NOTA_TERCEIROS rnt on rnt.ID_NOTA_TERCEIROS = rt.ID_NOTA_TERCEIROS
    left join SITUACAO_DOCUMENTO rsd
        on rsd.ID_SITUACAO_DOCUMENTO = coalesce(rnp.ID_SITUACAO_DOCUMENTO, rnt.ID_SITUACAO_DOCUMENTO)
    where r.ID_ESTOQUE_TERC_MAE = :ID_ESTOQUE and coalesce(r.DESATIVA_MOV_TERCEIROS, 0) = 0
      and coalesce(rnp.DATA_ENTRADA_SAIDA, rnp.DATA_EMISSAO_NOTA, rnt.DATA_ENTRADA_SAIDA, rnt.DATA_EMISSAO) <= :DATA_POSICAO
      and coalesce(rsd.CODIGO, '00') not in ('02', '03', '04', '05')
    into :QTD_RETORNO;
    QTD_SALDO = QTD_SALDO - QTD_RETORNO;
    if (QTD_SALDO > 0) then
      suspend;
  end
end
^

-- The same balance for one movement type of the nature (0 or null all).
create or alter procedure SALDO_ESTOQUE_TERCEIROS (
    ID_PRODUTO_INICIAL bigint, ID_PRODUTO_FINAL bigint, TIPO_ESTOQUE smallint, DATA_POSICAO date,
    ID_EMPRESA bigint, ID_TIPO_MOVIMENTO bigint)
returns (
    ID_ITEM_NOTA_PROPRIA integer, ID_ITEM_NOTA_TERCEIROS integer, ID_PESSOA integer,
    QTD_SALDO numeric(15,4))
as
begin
  for select s.ID_ITEM_NOTA_PROPRIA, s.ID_ITEM_NOTA_TERCEIROS, s.ID_PESSOA, s.QTD_SALDO
      from SALDO_ESTOQUE_TERCEIROS_2014(:ID_PRODUTO_INICIAL, :ID_PRODUTO_FINAL, :TIPO_ESTOQUE,
          :DATA_POSICAO, :ID_EMPRESA, iif(coalesce(:ID_TIPO_MOVIMENTO, 0) = 0, 0, :ID_TIPO_MOVIMENTO),
          iif(coalesce(:ID_TIPO_MOVIMENTO, 0) = 0, 999999999999, :ID_TIPO_MOVIMENTO)) s
      into :ID_ITEM_NOTA_PROPRIA, :ID_ITEM_NOTA_TERCEIROS, :ID_PESSOA, :QTD_SALDO
  do
    suspend;
end
^

-- Processes a production cost analysis: each productive cell of the analysis keeps the hourly
-- cost the analysis gives it (CUSTO_HORA) as the cost of the analysis period
-- (CUSTO_HORA_INICIAL, which the hourly cost lookup by date reads).
create or alter procedure PROCESSAR_ANALISE_CUSTO_PROD (ID_ANALISE_CUSTO_PROD bigint)
as
begin
  update ANALISE_CUSTO_CEL_PROD a
  set a.CUSTO_HORA_INICIAL = a.CUSTO_HORA
  where a.ID_ANALISE_CUSTO_PROD = :ID_ANALISE_CUSTO_PROD;
end
^


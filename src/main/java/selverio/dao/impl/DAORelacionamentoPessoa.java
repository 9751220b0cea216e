/*
 * Gathers, for one Pessoa within a date range, the records tied to it: quotes, purchase orders,
 * invoices, RPS, receptions, titles, orders, bank movements and relationships. It also draws
 * protocol numbers and runs one bulk update. Every method takes the current Hibernate Session from
 * the CoreBdUtil singleton, builds an HQL or SQL string, binds named parameters and returns a list
 * or a single value. None opens, commits or closes the session, so transactions are the caller's
 * concern. Most finders reach the Pessoa through a chain of inner joins and also restrict by
 * Empresa, and the methods share no state, so call order does not matter.
 */
package selverio.dao.impl;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.Pessoa;
import selverio.model.vo.RelacionamentoPessoa;
import selverio.model.vo.SetorUsuario;
import selverio.model.vo.Usuario;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAORelacionamentoPessoa extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return RelacionamentoPessoa.class;
    }

    /**
     * Returns RelacionamentoPessoaGC rows whose relationship falls in the range and that have no
     * planejamentoProdSobEnc: the left join keeps rows lacking one, and "p is null" then keeps
     * only those. Casting dataRelacionamento to date drops the time of day, so with dataIn and
     * dataFim both set to one day, every relationship on that day matches, since between includes
     * both ends.
     */
    public List getRelacionamentosAT(Date dataInicial,Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct gc "+
                     "from RelacionamentoPessoaGC gc "+
                     "inner join gc.relacionamentoPessoa r "+
                     "left join gc.planejamentoProdSobEnc p "+
                     "where p is null "+
                     "and cast(r.dataRelacionamento as date) between :dataIn and :dataFim";
        
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        
        return q.list();
    }

    /**
     * Advances the database generator GEN_REL_PESSOA_PROTOCOLO by one through a native SQL query,
     * so each call consumes a new number even if the caller never saves it.
     */
    public Object findNrProtocolo() {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select gen_id(GEN_REL_PESSOA_PROTOCOLO,1) from rdb$database";
        Query q = s.createSQLQuery(hql);
        // The native query result is cast to BigInteger, and longValue turns it into the Long
        // returned as Object.
        BigInteger b = (BigInteger) q.uniqueResult();

        return b.longValue();
    }

    /**
     * Purchase quotes of the Empresa dated in the range in which the Pessoa is a supplier on some
     * item; distinct collapses the repeated rows that a quote with several matching items or
     * suppliers would otherwise produce.
     */
    public List findCotacoes(Date dataIn, Date dataFim, Pessoa pessoa, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct c " +
                "from CotacaoCompra c  inner join c.itensCotacaoCompra i " +
                "inner join i.fornecedoresItemCotacaoCompra f  inner join f.unidadeFaturamentoFornecedor u " +
                "inner join u.fornecedor f inner join f.pessoa p " +
                "where c.dataCotacaoCompra between :dataIn and :dataFim " +
                "and p = :pessoa " +
                "and c.empresa = :empresa";
        Query q = s.createQuery(hql);
        q.setEntity("pessoa",pessoa);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("empresa", empresa);

        return q.list();
    }

    /**
     * Purchase orders issued in the range whose supplier billing unit belongs to the Pessoa, for
     * the given Empresa.
     */
    public List findOrdensCompra(Date dataIn, Date dataFim, Pessoa pessoa, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct c " +
                     "from OrdemCompra c  inner join c.unidadeFatFornecedor u " +
                     "inner join u.fornecedor f inner join f.pessoa p " +
                     "where c.dataEmissao between :dataIn and :dataFim " +
                     "and p = :pessoa " +
                     "and c.empresa = :empresa";
        Query q = s.createQuery(hql);
        q.setEntity("pessoa",pessoa);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("empresa", empresa);

        return q.list();
    }

    /**
     * Third-party invoices filtered by entry date (dataEntrada), not issue date, with the Pessoa
     * as supplier.
     */
    public List findNotasTerceiro(Date dataIn, Date dataFim, Pessoa pessoa, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct c " +
                     "from NotaFiscalTerceiros c  inner join c.unidadeFatFornecedor u " +
                     "inner join u.fornecedor f inner join f.pessoa p " +
                     "where c.dataEntrada between :dataIn and :dataFim " +
                     "and p = :pessoa " +
                     "and c.empresa = :empresa";
        Query q = s.createQuery(hql);
        q.setEntity("pessoa",pessoa);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("empresa", empresa);

        return q.list();
    }

    /**
     * Own invoices filtered by dataEmissaoNota, reaching the Pessoa through the customer billing
     * unit instead of a supplier.
     */
    public List findNotasProprias(Date dataIn, Date dataFim, Pessoa pessoa, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct c " +
                "from NotaFiscalPropria c  inner join c.unidadeFatCliente u " +
                "inner join u.cliente f inner join f.pessoa p " +
                "where c.dataEmissaoNota between :dataIn and :dataFim " +
                "and p = :pessoa " +
                "and c.empresa = :empresa";
        Query q = s.createQuery(hql);
        q.setEntity("pessoa",pessoa);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("empresa", empresa);

        return q.list();
    }

    /**
     * RPS records issued in the range whose tomador/prestador unit belongs to the Pessoa.
     */
    public List findRps(Date dataIn, Date dataFim, Pessoa pessoa, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct r "+
                     "from Rps r  inner join r.unidadeTomPrestRPS u "+
                     "inner join u.tomadorPrestadorRPS t "+
                     "inner join t.pessoa p "+
                     "where r.dataEmissao between :dataIn and :dataFim "+
                     "and p = :pessoa "+
                     "and r.empresa = :empresa";
        
        Query q = s.createQuery(hql);
        q.setEntity("pessoa", pessoa);
        q.setDate("dataIn",  dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("empresa", empresa);

        return q.list();
    }

    /**
     * Receptions are dated by dataEntrada of their linked third-party invoice, while the Empresa
     * filter applies to the reception itself (r.empresa), not to that invoice.
     */
    public List findRecepcoes(Date dataIn, Date dataFim, Pessoa pessoa, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct r "+
                     "from RecepcaoMercadorias r "+
                     " inner join r.notaFiscalTerceiros c "+
                     "inner join c.unidadeFatFornecedor u "+
                     "inner join u.fornecedor f "+
                     "inner join f.pessoa p "+
                     "where c.dataEntrada between :dataIn and :dataFim "+
                     "and p = :pessoa "+
                     "and r.empresa = :empresa";

        Query q = s.createQuery(hql);
        q.setEntity("pessoa", pessoa);
        q.setDate("dataIn",  dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("empresa", empresa);

        return q.list();
    }

    /**
     * Realized titles (provisao = 1) of the Pessoa due in the range with the given pagRec, kept by
     * the exists subquery only when their tipoDoc belongs to a Grupo containing the Usuario. A
     * pesquisarTitOutrasEmp of 1 drops the Empresa filter and returns titles of every company; any
     * other value keeps it. It must not be null, because comparing the Short with 1 unboxes it.
     */
    public List findTitulos(Date dataIn, Date dataFim, Pessoa pessoa, Usuario usuario,Empresa empresa, 
                            Short pesquisarTitOutrasEmp, Short pagRec) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct t "+
                     "from Titulo t "+
                     " where t.dataVencimento between :dataIn and :dataFim "+
                     "and t.pessoa = :pessoa "+
                     "and t.provisao = :realizado "+
                     "and t.pagRec = :pagRec "+
                     "and  exists( select g.idGrupo " +
                     "         from Grupo g " +
                     "         inner join g.usuarios u  " +
                     "         inner join g.tiposDoc td " +
                     "         where u = :usuario and td = t.tipoDoc)";

        // This test and the one before binding empresa must stay identical: binding a parameter
        // absent from the HQL, or leaving one unbound, makes Hibernate fail.
        if(pesquisarTitOutrasEmp != 1)
            hql+= " and t.empresa = :empresa";

        Query q = s.createQuery(hql);
        q.setEntity("pessoa", pessoa);
        q.setDate("dataIn",  dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("usuario",usuario);
        q.setShort("pagRec",pagRec);
        q.setShort("realizado",(short) 1);


        if(pesquisarTitOutrasEmp != 1)
            q.setEntity("empresa", empresa);

        return q.list();
    }

    /**
     * Same filters as findTitulos, plus t.valor at least the sum of the title's BaixaTitulo
     * values. A title with no BaixaTitulo gets a null sum, the comparison is not true, and it is
     * excluded. Example: valor 100 with write-offs 40 and 60 (sum 100) is returned; with 40 and 70
     * (sum 110) it is not.
     */
    public List findTitulosBaixados(Date dataIn, Date dataFim, Pessoa pessoa, Usuario usuario, Empresa empresa, Short pesquisarTitOutrasEmp, Short pagRec) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct t "+
                     "   from Titulo t "+
                     "   where t.dataVencimento between :dataIn and :dataFim "+
                     "  and t.pessoa=:pessoa and t.valor>= "+
                     "         (select sum(b.valor) "+
                     "         from BaixaTitulo b  "+
                     "          where b.titulo=t) "+
                     "  and t.provisao = :realizado "+
                     "  and t.pagRec = :pagRec "+
                     "  and exists( select g.idGrupo "+
                     "        from Grupo g "+
                     "         inner join g.usuarios u "+
                     "        inner join g.tiposDoc td "+
                     "        where u = :usuario and td = t.tipoDoc)";
       // Must match the check before binding empresa below.
       if(pesquisarTitOutrasEmp != 1)
           hql+= "   and t.empresa = :empresa";

        Query q = s.createQuery(hql);
        q.setEntity("pessoa", pessoa);
        q.setDate("dataIn",  dataIn);
        q.setDate("dataFim", dataFim);
        q.setShort("realizado",(short) 1);
        q.setShort("pagRec",pagRec);
        q.setEntity("usuario",usuario);

        if(pesquisarTitOutrasEmp != 1)
            q.setEntity("empresa", empresa);

        return q.list();
    }

    /**
     * Customer orders issued in the range for the Pessoa and Empresa; orders with a
     * unificacaoPedido set are left out.
     */
    public List findPedidos(Date dataIn, Date dataFim, Pessoa pessoa, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct c " +
                "from Pedido c  inner join c.unidadeFatCliente u " +
                "inner join u.cliente f inner join f.pessoa p " +
                "where c.dataEmissao between :dataIn and :dataFim " +
                "and p = :pessoa " +
                "and c.empresa = :empresa "+
                "and c.unificacaoPedido is null";
        Query q = s.createQuery(hql);
        q.setEntity("pessoa",pessoa);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("empresa", empresa);

        return q.list();
    }

    /**
     * Bank movements posted in the range whose account's agency (contaValor to agenciaValor)
     * belongs to the Pessoa.
     */
    public List findMovimentosFinanceiros(Date dataIn, Date dataFim, Pessoa pessoa, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct c "+
                     "from MovimentoBancario c "+
                     "inner join c.contaValor cc "+
                     "inner join cc.agenciaValor a "+
                     "where c.dataLancamento between :dataIn and :dataFim " +
                     "and  a.pessoa=:pessoa " +
                     "and c.empresa = :empresa";
        Query q = s.createQuery(hql);
        q.setEntity("pessoa", pessoa);
        q.setDate("dataIn",  dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("empresa", empresa);

        return q.list();
    }

    /**
     * All relationships of the Pessoa dated in the range, across every Empresa since no company
     * filter is applied, in no requested order.
     */
    public List findUltimosRelacionamentos(Date dataIn, Date dataFim, Pessoa pessoa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct c " +
                     "from RelacionamentoPessoa c  "+
                     "where c.dataRelacionamento between :dataIn and :dataFim " +
                     "and  c.pessoa=:pessoa";
        Query q = s.createQuery(hql);
        q.setEntity("pessoa",pessoa);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);

        return q.list();
    }
    
    /**
     * Returns, as a List typed as Object, the active (ativo = 1) ClassificacaoMarketing entries
     * linked to the given SetorUsuario.
     */
    public Object findClassificacoesSetores(SetorUsuario vo) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select distinct m "+
                     " from ClassificacaoMarketing m inner join m.setoresUsuario s "+
                     " where s = :setor and m.ativo = :sim ";
        Query q = s.createQuery(hql);
        q.setEntity("setor",vo);
        q.setShort("sim",(short) 1);
        return q.list();
        
    }

    /**
     * Clears arquivamentoDoc with a bulk HQL update run directly in the database; the rel object
     * already in memory keeps its old value until reloaded.
     */
    public void atualizaArquivoDocumento(RelacionamentoPessoa rel) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "update RelacionamentoPessoa r set r.arquivamentoDoc = null where r = :rel";
        Query q = s.createQuery(hql);
        q.setEntity("rel",rel);
        q.executeUpdate();
        
    }

    /**
     * Sales quotes issued in the range for the Pessoa as customer and the Empresa.
     */
    public List findCotacoesVenda(Date dataIn, Date dataFim, Pessoa pessoa, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct c " +
                "from CotacaoVendas c  inner join c.unidadeFatCliente u " +
                "inner join u.cliente f inner join f.pessoa p " +
                "where c.dataEmissao between :dataIn and :dataFim " +
                "and p = :pessoa " +
                "and c.empresa = :empresa";
        Query q = s.createQuery(hql);
        q.setEntity("pessoa",pessoa);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("empresa", empresa);

        return q.list();
    }

    /**
     * Returns RotaClientePedidoPedido links dated by their route's dataEmissao whose order belongs
     * to the Pessoa; the Empresa filter is on the order, not the route.
     */
    public List findRotaClientePedidos(Date dataIn, Date dataFim, Pessoa pessoa, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct rc  " +
                "from RotaClientePedidoPedido rc  inner join rc.pedido c " +
                "inner join c.unidadeFatCliente u inner join u.cliente f inner join f.pessoa p " +
                "where rc.rotaClientePedido.dataEmissao between :dataIn and :dataFim " +
                "and p = :pessoa " +
                "and c.empresa = :empresa";
        Query q = s.createQuery(hql);
        q.setEntity("pessoa",pessoa);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("empresa", empresa);

        return q.list();
    }
}

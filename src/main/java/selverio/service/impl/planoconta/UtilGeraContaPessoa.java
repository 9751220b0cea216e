/*
 * Builds ledger accounts for a person identified by CNPJ, placed under a 10-digit group code.
 * gerarNovoPlanoConta first reuses an existing client account, otherwise it allocates the next
 * free code in the group's range with a native max query, asks ServicePlanoConta for the next
 * reduced and sequential numbers, and links the nature of operation and SPED account registered
 * for the longest matching prefix of the group. The generated account is returned unsaved, so
 * persisting it is left to the caller. The lookups run on the session from CoreBdUtil, match the
 * CNPJ as a prefix with LIKE and read at most one row.
 */
package selverio.service.impl.planoconta;

import java.math.BigInteger;
import java.util.Date;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.DeParaNaturezaOpPC;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.PlanoContaContabilSped;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;

import org.hibernate.Query;
import org.hibernate.Session;

public class UtilGeraContaPessoa {
	public UtilGeraContaPessoa() {
		
	}
	
	private Long findCodigoGrupo(String aux) {
		Session s = CoreBdUtil.getInstance().getSession();
		// aux must be numeric with at least five characters; the searched range runs from the
		// group code to its five-digit prefix followed by 99999.
		Long codigo1 = new Long(aux);
		Long codigo2 = new Long(aux.substring(0, 5) + "99999");
		
		// The +1 is applied inside max, so for "2110100000" with highest existing code 2110100015
		// the result is 2110100016; if only the group account exists, the result is the group code
		// plus one.
		String hql = "select max(cast(pc.codigo as numeric(10,0))+1) from plano_conta pc where cast(pc.codigo as numeric(10,0)) between :codigo1 and :codigo2";
		Query q = s.createSQLQuery(hql);
		q.setLong("codigo1", codigo1 );
		q.setLong("codigo2", codigo2);
		BigInteger maxCodigo = (BigInteger) q.uniqueResult();
		// max() retorna null quando nenhuma conta existe no intervalo
		if (maxCodigo == null) {
			return null;
		}
		return maxCodigo.longValue();
	}
	
	
	public PlanoConta gerarNovoPlanoConta(String aux, String cnpj, String descricaoConta, EmpresaContabilidade emp) throws ExceptionService, ExceptionDatabase {
		// Only the first eight CNPJ digits, the company root, are kept, so the prefix match finds
		// any establishment of the same company.
		if (cnpj.length() > 8) {
			cnpj = cnpj.substring(0, 8);
		}
		
		// An existing client account is reused only under the conditions checked in
		// getPlanoContaClientes.
		PlanoConta planoConta = getPlanoContaClientes(aux, cnpj, emp);
		
		if (planoConta == null) {
			Long codigo = findCodigoGrupo(aux);
			
			// A null code means not even the group account exists in the range.
			if (codigo == null)
				throw new ExceptionService("Erro ao gerar Plano de Conta!");
			

		
			planoConta = new PlanoConta();
			// A null identifier leaves the new account to be inserted when it is later saved.
			planoConta.setIdentificador(null);
			
			CoreRequestContext request = new CoreRequestContext();
			request.setAttribute("grupo", aux);
			// Both calls share one context: findNextReduzida ignores it, while findNextSequencial
			// reads "grupo" to find the group's highest sequential.
			String reduzida = (String) CoreServiceFactory.getServicePlanoConta().findNextReduzida(request);
			String sequencial = (String) CoreServiceFactory.getServicePlanoConta().findNextSequencial(request);
			planoConta.setMarca(1);
			planoConta.setReduzida(reduzida);
			planoConta.setSeq(sequencial);
			planoConta.setCodigo(codigo.toString());
			planoConta.setDescricao(descricaoConta);
			planoConta.setEmpresa(emp.getEmpresa());
			planoConta.setDataCadastro(new Date());
			// The nature lookup starts from the five-digit group prefix and falls back to shorter
			// prefixes.
			aux = aux.substring(0, 5);
			DeParaNaturezaOpPC d = getNaturezaOperacaoPC(aux);

			if (d == null) {
				throw new ExceptionService("Não foi encontrado nenhuma Natureza de Operação para o grupo de Conta " + aux + ". \nVerifique o Cadastro de Natureza de Operação das Contas contábeis.");
			}
			
			planoConta.setNaturezaOperacaoPC(d.getNaturezaOperacaoPC());
			
			PlanoContaContabilSped ps = new PlanoContaContabilSped();
			// The SPED link is set on both sides: the new row points to the account and is added
			// to the account's own collection.
			ps.setPlanoConta(planoConta);
			ps.setPlanoContaSped(d.getPlanoContaSped());
			planoConta.getPlanoContaContabilSped().add(ps);
		}
		return planoConta;
	}
	
	/**
	 * Client lookup: the CNPJ gets a trailing % for the LIKE, and setMaxResults(1) makes
	 * uniqueResult return the first match even when several clients share the prefix.
	 */
	private PlanoConta findPlanoContaExistenteCliente(String cnpj) {
		Session s = CoreBdUtil.getInstance().getSession();
		cnpj+="%";
		String hql = "select c.planoConta " + " from Cliente c where " + " c.pessoa.complemento.cnpj like :cnpj";
		Query q = s.createQuery(hql);
		q.setText("cnpj", cnpj);
		q.setMaxResults(1);
		return (PlanoConta) q.uniqueResult();
	}
	
	private PlanoConta findPlanoContaExistenteFornecedor(String cnpj) {
		Session s = CoreBdUtil.getInstance().getSession();
		cnpj+="%";
		String hql = "select f.planoConta " + " from Fornecedor f where " + " f.pessoa.complemento.cnpj like :cnpj ";
		Query q = s.createQuery(hql);
		q.setText("cnpj", cnpj);
		q.setMaxResults(1);
		return (PlanoConta) q.uniqueResult();
	}
	
	private PlanoConta findPlanoContaExistenteInstFinanceira(String cnpj) {
		Session s = CoreBdUtil.getInstance().getSession();
		cnpj+="%";
		String hql = "select if.planoConta " + " from ContaValores if where " + " if.agenciaValor.pessoa.complemento.cnpj like :cnpj ";
		Query q = s.createQuery(hql);
		q.setText("cnpj", cnpj);
		q.setMaxResults(1);
		return (PlanoConta) q.uniqueResult();
	}
	
	public PlanoConta findPlanoContaExistenteRepresentante(String cnpj) {
		Session s = CoreBdUtil.getInstance().getSession();
		cnpj+="%";
		String hql = "select r.planoConta " + " from Representante r where " + " r.pessoa.complemento.cnpj like :cnpj ";
		Query q = s.createQuery(hql);
		q.setText("cnpj", cnpj);
		q.setMaxResults(1);
		return (PlanoConta) q.uniqueResult();
	}
	
	public PlanoConta findPlanoContaExistenteTransportador(String cnpj) {
		Session s = CoreBdUtil.getInstance().getSession();
		cnpj+="%";
		String hql = "select t.planoConta " + " from Transportador t where " + " t.pessoa.complemento.cnpj like :cnpj ";
		Query q = s.createQuery(hql);
		q.setText("cnpj", cnpj);
		q.setMaxResults(1);
		return (PlanoConta) q.uniqueResult();
	}
	
	public PlanoConta findPlanoContaExistenteAdiantamentoFornecedor(String cnpj, String contaSintetica) throws ExceptionService {
		// Finds the supplier's advance account whose first five code digits, right-padded with
		// zeros to 10, equal contaSintetica; for "2110300004" the compared value is "2110300000".
		String q = "SELECT PC.ID_PLANO_CONTA "
				 + " FROM FORNECEDOR   F "
				 + " JOIN PLANO_CONTA PC ON PC.ID_PLANO_CONTA = F.ID_PLANO_CONTA_ANTECIP "
				 + " JOIN PESSOA       P ON P.ID_PESSOA       = F.ID_PESSOA "
				 + " JOIN COMPLEMENTO  C ON C.ID_COMPLEMENTO  = P.ID_COMPLEMENTO "
				 + " WHERE "
				 + "       RPAD(SUBSTRING (PC.CODIGO FROM 1 FOR 5), 10, '0') = :CONTA_SINTETICA "
				 + " AND C.CNPJ LIKE :CNPJ_FORNECEDOR";
		
		Session s = CoreBdUtil.getInstance().getSession();
		Query query = s.createSQLQuery(q);
		query.setString("CNPJ_FORNECEDOR", cnpj+"%");
		query.setString("CONTA_SINTETICA", contaSintetica);
		query.setMaxResults(1);
		// The native query returns only the id, which is then loaded as an entity by primary key;
		// null means no match.
		Integer idPlanoConta = (Integer) query.uniqueResult();
		
		if (idPlanoConta != null) {
			PlanoConta planoConta = ( PlanoConta ) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPlanoConta(), Long.valueOf(idPlanoConta));
			return planoConta;
		} else {
			return null;
		}
	}
	
	/**
	 * Same as the supplier query, but reads the client's advance account.
	 */
	public PlanoConta findPlanoContaExistenteAdiantamentoCliente(String cnpj, String contaSintetica) throws ExceptionService {
		String q = "SELECT PC.ID_PLANO_CONTA "
				 + " FROM CLIENTE      C "
				 + " JOIN PLANO_CONTA PC ON PC.ID_PLANO_CONTA = C.ID_PLANO_CONTA_ANTECIP "
				 + " JOIN PESSOA       P ON P.ID_PESSOA       = C.ID_PESSOA "
				 + " JOIN COMPLEMENTO CO ON CO.ID_COMPLEMENTO = P.ID_COMPLEMENTO "
				 + " WHERE "
				 + "       RPAD(SUBSTRING (PC.CODIGO FROM 1 FOR 5), 10, '0') = :CONTA_SINTETICA "
				 + " AND CO.CNPJ LIKE :CNPJ_CLIENTE";
		
		Session s = CoreBdUtil.getInstance().getSession();
		Query query = s.createSQLQuery(q);
		query.setString("CNPJ_CLIENTE", cnpj+"%");
		query.setString("CONTA_SINTETICA", contaSintetica);
		query.setMaxResults(1);
		Integer idPlanoConta = (Integer) query.uniqueResult();
		
		if (idPlanoConta != null) {
			PlanoConta planoConta = ( PlanoConta ) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPlanoConta(), Long.valueOf(idPlanoConta));
			return planoConta;
		} else {
			return null;
		}
	}
	
	
	/**
	 * Only client accounts are searched here, whatever kind of person the CNPJ belongs to.
	 */
	private PlanoConta getPlanoContaClientes(String aux, String cnpj, EmpresaContabilidade empCont) throws ExceptionService {
		PlanoConta planoConta = null;
		if (planoConta == null) {
			planoConta = findPlanoContaExistenteCliente(cnpj);
			// A found account is returned only when the requested group is the client group.
			if (planoConta != null  && empCont.getPlanoContaCliente() != null && aux.equals(empCont.getPlanoContaCliente().getCodigo())) {
				return planoConta;
			}
		}
		return null;
	}
	
	private DeParaNaturezaOpPC getNaturezaOperacaoPC(String codigo) {
		
		// For "21103" the loop tries 21103, 2110, 211, 21 and 2 in that order; the empty prefix is
		// never queried, and null comes back when none is registered.
		StringBuilder sb = new StringBuilder(codigo);
		DeParaNaturezaOpPC found = null;
		// Procura pelo prefixo mais longo do codigo que tenha natureza cadastrada
		for (int i = 0; i < sb.length(); i++) {
			String aux = sb.substring(0, sb.length()- i);
			found = CoreDAOFactory.getInstance().getDAONaturezaOperacaoPC().findNaturezaOperacaoPC(aux);
			if ( found != null ) {
				break;
			}
		}
		return found;
	}
	
	/**
	 * Only the code of the given account is used, so this behaves exactly like
	 * gerarNovoPlanoConta, including reuse of an existing client account when that code is the
	 * client group.
	 */
	public PlanoConta gerarNovoPlanoContaAntecipacaoFornecedor(PlanoConta planoConta, String cnpj, String descricao, EmpresaContabilidade emp) throws ExceptionService, ExceptionDatabase {
		return gerarNovoPlanoConta(planoConta.getCodigo(), cnpj, descricao, emp);
	}


	public PlanoConta gerarNovoPlanoContaAntecipacaoCliente(PlanoConta planoConta, String cnpj, String descricao, EmpresaContabilidade emp) throws ExceptionService, ExceptionDatabase {
		return gerarNovoPlanoConta(planoConta.getCodigo(), cnpj, descricao, emp);
	}

}
